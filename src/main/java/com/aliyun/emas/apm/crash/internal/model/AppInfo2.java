/*
 * Holds the application fields of a crash report as an immutable value, with equality, hashing and
 * a text form over all seven fields. Instances are normally made by the nested builder. The
 * builder rejects null for name, version and build as each is set. It refuses to build until those
 * three and debuggable have been given. Channel and both development-platform fields may stay
 * null.
 */
package com.aliyun.emas.apm.crash.internal.model;

public final class AppInfo2 extends CrashAnalysisReport.App {
    public final String name;
    public final String version;
    public final String build;
    public final String channel;
    public final boolean debuggable;
    public final String developmentPlatform;
    public final String developmentPlatformVersion;

    /**
     * Compares against any App implementation through its getters, not only AppInfo2, so a
     * different App class with the same values counts as equal. Name, version and build are
     * compared with equals directly and must be non-null on this side. The other three strings are
     * compared null-safely, where null matches only null.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof CrashAnalysisReport.App)) {
            return false;
        } else {
            CrashAnalysisReport.App other = (CrashAnalysisReport.App)obj;
            if (this.name.equals(other.getName()) && this.version.equals(other.getVersion()) && this.build.equals(other.getBuild())) {
                String value = this.channel;
                if (value == null) {
                    if (other.getChannel() != null) {
                        return false;
                    }
                } else if (!value.equals(other.getChannel())) {
                    return false;
                }

                if (this.debuggable != other.getDebuggable()) {
                    return false;
                } else {
                    value = this.developmentPlatform;
                    if (value == null) {
                        if (other.getDevelopmentPlatform() != null) {
                            return false;
                        }
                    } else if (!value.equals(other.getDevelopmentPlatform())) {
                        return false;
                    }

                    value = this.developmentPlatformVersion;
                    if (value == null) {
                        if (other.getDevelopmentPlatformVersion() != null) {
                            return false;
                        }
                    } else if (!value.equals(other.getDevelopmentPlatformVersion())) {
                        return false;
                    }

                    return true;
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public String getBuild() {
        return this.build;
    }

    @Override
    public String getChannel() {
        return this.channel;
    }

    @Override
    public boolean getDebuggable() {
        return this.debuggable;
    }

    @Override
    public String getDevelopmentPlatform() {
        return this.developmentPlatform;
    }

    @Override
    public String getDevelopmentPlatformVersion() {
        return this.developmentPlatformVersion;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getVersion() {
        return this.version;
    }

    /**
     * Folds the fields in the same order equals checks them. Each step XORs the next field's hash
     * into the running value and multiplies by 1000003; the last field is XORed in with no final
     * multiply. Null optional fields contribute 0, so objects that are equal under equals get
     * equal hashes.
     */
    @Override
    public int hashCode() {
        // Name, version and build are dereferenced with no null check, so an instance made through
        // the constructor with any of them null throws NullPointerException here.
        int nameHash = this.name.hashCode();
        int versionHash = this.version.hashCode();
        int buildHash = this.build.hashCode();
        String value = this.channel;
        int fieldHash;
        if (value == null) {
            fieldHash = 0;
        } else {
            fieldHash = value.hashCode();
        }

        int debuggableHash;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        if (this.debuggable) {
            debuggableHash = 1231;
        } else {
            debuggableHash = 1237;
        }

        int result = ((((nameHash ^ 1000003) * 1000003 ^ versionHash) * 1000003 ^ buildHash) * 1000003 ^ fieldHash) * 1000003;
        value = this.developmentPlatform;
        if (value == null) {
            fieldHash = 0;
        } else {
            fieldHash = value.hashCode();
        }

        // Debuggable enters after channel, matching the field order; swapping these steps would
        // change every hash.
        result = ((result ^ debuggableHash) * 1000003 ^ fieldHash) * 1000003;
        value = this.developmentPlatformVersion;
        int lastHash = 0;
        if (value != null) {
            lastHash = value.hashCode();
        }

        return result ^ lastHash;
    }

    @Override
    public String toString() {
        return "App{name=" + this.name + ", version=" + this.version + ", build=" + this.build + ", channel=" + this.channel + ", debuggable=" + this.debuggable + ", developmentPlatform=" + this.developmentPlatform + ", developmentPlatformVersion=" + this.developmentPlatformVersion + "}";
    }

    /**
     * Stores the arguments as given with no null checks; the builder is the path that enforces the
     * required fields.
     */
    public AppInfo2(String name, String version, String build, String channel, boolean debuggable, String developmentPlatform, String developmentPlatformVersion) {
        this.name = name;
        this.version = version;
        this.build = build;
        this.channel = channel;
        this.debuggable = debuggable;
        this.developmentPlatform = developmentPlatform;
        this.developmentPlatformVersion = developmentPlatformVersion;
    }

    /**
     * Mutable builder that gathers the fields one setter at a time; each setter returns this so
     * calls can be chained before build().
     */
    public static final class AppInfoBuilder extends CrashAnalysisReport.App.AppBuilder {
        public String name;
        public String version;
        public String build;
        public String channel;
        public boolean debuggable;
        public String developmentPlatform;
        public String developmentPlatformVersion;
        // bit 0 set once debuggable has been assigned
        public byte initBits;

        @Override
        public CrashAnalysisReport.App build() {
            // Builds only when bit 0 of initBits is set and the three required strings are
            // non-null. A primitive boolean has no unset state, so without initBits a default
            // false would pass unnoticed when setDebuggable was never called.
            if (this.initBits == (byte)1 && this.name != null && this.version != null && this.build != null) {
                AppInfo2 app = new AppInfo2(this.name, this.version, this.build, this.channel, this.debuggable, this.developmentPlatform, this.developmentPlatformVersion);
                return app;
            } else {
                // Lists every missing property, each with a leading space. For example, with only
                // name set the message reads "Missing required properties: version build
                // debuggable".
                StringBuilder missing = new StringBuilder();
                if (this.name == null) {
                    missing.append(" name");
                }

                if (this.version == null) {
                    missing.append(" version");
                }

                if (this.build == null) {
                    missing.append(" build");
                }

                if ((this.initBits & 1) == 0) {
                    missing.append(" debuggable");
                }

                throw new IllegalStateException("Missing required properties:" + missing);
            }
        }

        @Override
        public CrashAnalysisReport.App.AppBuilder setBuild(String build) {
            // Required fields reject null at set time, so the failure points at the caller instead
            // of surfacing later in build().
            if (build == null) {
                throw new NullPointerException("Null build");
            } else {
                this.build = build;
                return this;
            }
        }

        @Override
        public CrashAnalysisReport.App.AppBuilder setChannel(String channel) {
            // Optional field; null is accepted and stored, which clears any earlier value.
            this.channel = channel;
            return this;
        }

        @Override
        public CrashAnalysisReport.App.AppBuilder setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            // Sets bit 0 so build() knows debuggable was given, even when the value given is
            // false.
            this.initBits = (byte)(this.initBits | 1);
            return this;
        }

        @Override
        public CrashAnalysisReport.App.AppBuilder setDevelopmentPlatform(String developmentPlatform) {
            this.developmentPlatform = developmentPlatform;
            return this;
        }

        @Override
        public CrashAnalysisReport.App.AppBuilder setDevelopmentPlatformVersion(String developmentPlatformVersion) {
            this.developmentPlatformVersion = developmentPlatformVersion;
            return this;
        }

        @Override
        public CrashAnalysisReport.App.AppBuilder setName(String name) {
            if (name == null) {
                throw new NullPointerException("Null name");
            } else {
                this.name = name;
                return this;
            }
        }

        @Override
        public CrashAnalysisReport.App.AppBuilder setVersion(String version) {
            if (version == null) {
                throw new NullPointerException("Null version");
            } else {
                this.version = version;
                return this;
            }
        }
    }
}
