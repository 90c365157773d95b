/*
 * Holds one crash analysis report as an immutable value: identifiers, sdk, app and device, an
 * optional user and network, event and client times, a session payload and a sample rate. Equality
 * and hashing cover all fifteen fields, with required ones compared directly and optional ones
 * null-safely. Reports are made through the nested ReportBuilder. The builder rejects null for the
 * nine required references as they are set, and build() checks that those nine and sampleRate are
 * present. toBuilder2 copies an existing report back into a builder so it can be changed and
 * rebuilt as a new report.
 */
package com.aliyun.emas.apm.crash.internal.model;

public final class CrashAnalysisReportImpl extends CrashAnalysisReport {
    // 协议版本
    public final String protocolVersion;
    // 平台类型
    public final String platform;
    /**
     * eventId through device are non-null when built through ReportBuilder; equals and hashCode
     * dereference them without checks.
     */
    public final String eventId;
    public final String utdid;
    public final String sessionId;
    public final String uuid;
    public final CrashAnalysisReport.Sdk sdk;
    public final CrashAnalysisReport.App app;
    public final CrashAnalysisReport.Device device;
    /**
     * User, network, both times and payload are optional and may be null.
     */
    public final CrashAnalysisReport.User user;
    public final CrashAnalysisReport.Network2 network;
    /**
     * Boxed Long, so an absent time is null rather than 0.
     */
    public final Long eventTime;
    public final Long clientTime;
    public final CrashAnalysisReport.Session payload;
    /**
     * Primitive, so it is never null; the builder tracks whether it was set through initBits.
     */
    public final double sampleRate;

    /**
     * Returns a new builder preloaded with every field of this report, including sampleRate, so a
     * caller can change a few values and build another report. This report stays unchanged because
     * its fields are final.
     */
    @Override
    public CrashAnalysisReportBuilder toBuilder2() {
        return new CrashAnalysisReportImpl.ReportBuilder(this);
    }

    /**
     * Accepts any CrashAnalysisReport and reads the other side only through getters, so it can
     * equal other implementations holding the same values.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof CrashAnalysisReport) {
            CrashAnalysisReport other = (CrashAnalysisReport)obj;
            User thisUser;
            // The nine required fields are compared with equals first; any mismatch skips to the
            // final return false.
            if (this.protocolVersion.equals(other.getProtocolVersion()) && this.platform.equals(other.getPlatform()) && this.eventId.equals(other.getEventId()) && this.utdid.equals(other.getUtdid()) && this.sessionId.equals(other.getSessionId()) && this.uuid.equals(other.getUuid()) && this.sdk.equals(other.getSdk()) && this.app.equals(other.getApp()) && this.device.equals(other.getDevice())) {
                // For the optional fields, null matches only null; otherwise the nested object's
                // equals decides.
                thisUser = this.user;
                if (thisUser == null) {
                    if (other.getUser() != null) {
                        return false;
                    }
                } else if (!thisUser.equals(other.getUser())) {
                    return false;
                }

                Network2 thisNetwork = this.network;
                Network2 otherNetwork;
                if (thisNetwork == null) {
                    otherNetwork = other.getNetwork();
                    if (otherNetwork != null) {
                        return false;
                    }
                } else {
                    otherNetwork = other.getNetwork();
                    if (!thisNetwork.equals(otherNetwork)) {
                        return false;
                    }
                }

                Long thisTime = this.eventTime;
                Long otherTime;
                if (thisTime == null) {
                    otherTime = other.getEventTime();
                    if (otherTime != null) {
                        return false;
                    }
                } else {
                    otherTime = other.getEventTime();
                    if (!thisTime.equals(otherTime)) {
                        return false;
                    }
                }

                thisTime = this.clientTime;
                if (thisTime == null) {
                    otherTime = other.getClientTime();
                    if (otherTime != null) {
                        return false;
                    }
                } else {
                    otherTime = other.getClientTime();
                    if (!thisTime.equals(otherTime)) {
                        return false;
                    }
                }

                Session thisPayload = this.payload;
                Session otherPayload;
                if (thisPayload == null) {
                    otherPayload = other.getPayload();
                    if (otherPayload != null) {
                        return false;
                    }
                } else {
                    otherPayload = other.getPayload();
                    if (!thisPayload.equals(otherPayload)) {
                        return false;
                    }
                }

                // Compares bit patterns rather than using ==, so NaN equals NaN while 0.0 and -0.0
                // differ, which keeps equals consistent with hashCode.
                if (Double.doubleToLongBits(this.sampleRate) != Double.doubleToLongBits(other.getSampleRate())) {
                    return false;
                }

                return true;
            }

            return false;
        } else {
            return false;
        }
    }

    @Override
    public App getApp() {
        return this.app;
    }

    @Override
    public Long getClientTime() {
        return this.clientTime;
    }

    @Override
    public Device getDevice() {
        return this.device;
    }

    @Override
    public String getEventId() {
        return this.eventId;
    }

    @Override
    public Long getEventTime() {
        return this.eventTime;
    }

    @Override
    public Network2 getNetwork() {
        return this.network;
    }

    @Override
    public Session getPayload() {
        return this.payload;
    }

    @Override
    public String getPlatform() {
        return this.platform;
    }

    @Override
    public String getProtocolVersion() {
        return this.protocolVersion;
    }

    @Override
    public double getSampleRate() {
        return this.sampleRate;
    }

    @Override
    public Sdk getSdk() {
        return this.sdk;
    }

    @Override
    public String getSessionId() {
        return this.sessionId;
    }

    @Override
    public User getUser() {
        return this.user;
    }

    @Override
    public String getUtdid() {
        return this.utdid;
    }

    @Override
    public String getUuid() {
        return this.uuid;
    }

    /**
     * Mixes the fields in equals order. Each hash is XORed into the running value, which is then
     * multiplied by 1000003; null optional fields contribute 0.
     */
    @Override
    public int hashCode() {
        // Required fields are dereferenced directly, so a report made through the constructor with
        // any of them null throws NullPointerException here.
        int result = (((((((((this.protocolVersion.hashCode() ^ 1000003) * 1000003 ^ this.platform.hashCode()) * 1000003 ^ this.eventId.hashCode()) * 1000003 ^ this.utdid.hashCode()) * 1000003 ^ this.sessionId.hashCode()) * 1000003 ^ this.uuid.hashCode()) * 1000003 ^ this.sdk.hashCode()) * 1000003 ^ this.app.hashCode()) * 1000003 ^ this.device.hashCode()) * 1000003;
        User currentUser = this.user;
        int payloadHash = 0;
        int fieldHash;
        if (currentUser == null) {
            fieldHash = 0;
        } else {
            fieldHash = currentUser.hashCode();
        }

        result = (result ^ fieldHash) * 1000003;
        Network2 currentNetwork = this.network;
        if (currentNetwork == null) {
            fieldHash = 0;
        } else {
            fieldHash = currentNetwork.hashCode();
        }

        result = (result ^ fieldHash) * 1000003;
        Long time = this.eventTime;
        if (time == null) {
            fieldHash = 0;
        } else {
            fieldHash = time.hashCode();
        }

        result = (result ^ fieldHash) * 1000003;
        time = this.clientTime;
        if (time == null) {
            fieldHash = 0;
        } else {
            fieldHash = time.hashCode();
        }

        result = (result ^ fieldHash) * 1000003;
        Session currentPayload = this.payload;
        if (currentPayload != null) {
            payloadHash = currentPayload.hashCode();
        }

        // Folds the 64-bit pattern into 32 bits by XORing its high and low halves, as
        // Double.hashCode does. For 1.0 the bits are 0x3FF0000000000000, which gives 0x3FF00000.
        long sampleRateBits = Double.doubleToLongBits(this.sampleRate);
        return (result ^ payloadHash) * 1000003 ^ (int)(sampleRateBits >>> 32 ^ sampleRateBits);
    }

    @Override
    public String toString() {
        return "CrashAnalysisReport{protocolVersion=" + this.protocolVersion + ", platform=" + this.platform + ", eventId=" + this.eventId + ", utdid=" + this.utdid + ", sessionId=" + this.sessionId + ", uuid=" + this.uuid + ", sdk=" + this.sdk + ", app=" + this.app + ", device=" + this.device + ", user=" + this.user + ", network=" + this.network + ", eventTime=" + this.eventTime + ", clientTime=" + this.clientTime + ", payload=" + this.payload + ", sampleRate=" + this.sampleRate + "}";
    }

    /**
     * Stores the arguments as given with no checks; ReportBuilder.build() is the path that
     * enforces the required fields.
     */
    public CrashAnalysisReportImpl(String protocolVersion, String platform, String eventId, String utdid, String sessionId, String uuid, CrashAnalysisReport.Sdk sdk, CrashAnalysisReport.App app, CrashAnalysisReport.Device device, CrashAnalysisReport.User user, CrashAnalysisReport.Network2 network, Long eventTime, Long clientTime, Session payload, double sampleRate) {
        this.protocolVersion = protocolVersion;
        this.platform = platform;
        this.eventId = eventId;
        this.utdid = utdid;
        this.sessionId = sessionId;
        this.uuid = uuid;
        this.sdk = sdk;
        this.app = app;
        this.device = device;
        this.user = user;
        this.network = network;
        this.eventTime = eventTime;
        this.clientTime = clientTime;
        this.payload = payload;
        this.sampleRate = sampleRate;
    }

    /**
     * Mutable builder; each setter returns this for chaining, and build() can be called more than
     * once to make separate reports from the same state.
     */
    public static final class ReportBuilder extends CrashAnalysisReport.CrashAnalysisReportBuilder {
        public String protocolVersion;
        public String platform;
        public String eventId;
        public String utdid;
        public String sessionId;
        public String uuid;
        public CrashAnalysisReport.Sdk sdk;
        public CrashAnalysisReport.App app;
        public CrashAnalysisReport.Device device;
        public CrashAnalysisReport.User user;
        public CrashAnalysisReport.Network2 network;
        public Long eventTime;
        public Long clientTime;
        public CrashAnalysisReport.Session payload;
        public double sampleRate;
        // bit 0 set once sampleRate has been assigned
        public byte initBits;

        @Override
        public CrashAnalysisReport build() {
            // Builds only when sampleRate was set and all nine required references are non-null. A
            // double defaults to 0.0, so initBits is what tells an unset rate apart from an
            // explicit zero.
            if (this.initBits == (byte)1 && this.protocolVersion != null && this.platform != null && this.eventId != null && this.utdid != null && this.sessionId != null && this.uuid != null && this.sdk != null && this.app != null && this.device != null) {
                CrashAnalysisReportImpl report = new CrashAnalysisReportImpl(this.protocolVersion, this.platform, this.eventId, this.utdid, this.sessionId, this.uuid, this.sdk, this.app, this.device, this.user, this.network, this.eventTime, this.clientTime, this.payload, this.sampleRate);
                return report;
            } else {
                // Collects the name of every missing field, each with a leading space. For
                // example, a builder with only sampleRate and protocolVersion set reports "Missing
                // required properties: platform eventId utdid sessionId uuid sdk app device".
                StringBuilder missing = new StringBuilder();
                if (this.protocolVersion == null) {
                    missing.append(" protocolVersion");
                }

                if (this.platform == null) {
                    missing.append(" platform");
                }

                if (this.eventId == null) {
                    missing.append(" eventId");
                }

                if (this.utdid == null) {
                    missing.append(" utdid");
                }

                if (this.sessionId == null) {
                    missing.append(" sessionId");
                }

                if (this.uuid == null) {
                    missing.append(" uuid");
                }

                if (this.sdk == null) {
                    missing.append(" sdk");
                }

                if (this.app == null) {
                    missing.append(" app");
                }

                if (this.device == null) {
                    missing.append(" device");
                }

                if ((this.initBits & 1) == 0) {
                    missing.append(" sampleRate");
                }

                throw new IllegalStateException("Missing required properties:" + missing);
            }
        }

        @Override
        public CrashAnalysisReport.CrashAnalysisReportBuilder setApp(CrashAnalysisReport.App app) {
            // Required setters throw NullPointerException on null at once, so the builder never
            // holds null for a required field it has been given.
            if (app == null) {
                throw new NullPointerException("Null app");
            } else {
                this.app = app;
                return this;
            }
        }

        @Override
        public CrashAnalysisReport.CrashAnalysisReportBuilder setClientTime(Long clientTime) {
            // Optional setters store null as given, which clears any earlier value.
            this.clientTime = clientTime;
            return this;
        }

        @Override
        public CrashAnalysisReport.CrashAnalysisReportBuilder setDevice(CrashAnalysisReport.Device device) {
            if (device == null) {
                throw new NullPointerException("Null device");
            } else {
                this.device = device;
                return this;
            }
        }

        @Override
        public CrashAnalysisReport.CrashAnalysisReportBuilder setEventId(String eventId) {
            if (eventId == null) {
                throw new NullPointerException("Null eventId");
            } else {
                this.eventId = eventId;
                return this;
            }
        }

        @Override
        public CrashAnalysisReport.CrashAnalysisReportBuilder setEventTime(Long eventTime) {
            this.eventTime = eventTime;
            return this;
        }

        @Override
        public CrashAnalysisReport.CrashAnalysisReportBuilder setNetwork(CrashAnalysisReport.Network2 network) {
            this.network = network;
            return this;
        }

        @Override
        public CrashAnalysisReport.CrashAnalysisReportBuilder setPayload(CrashAnalysisReport.Session payload) {
            this.payload = payload;
            return this;
        }

        @Override
        public CrashAnalysisReport.CrashAnalysisReportBuilder setPlatform(String platform) {
            if (platform == null) {
                throw new NullPointerException("Null platform");
            } else {
                this.platform = platform;
                return this;
            }
        }

        @Override
        public CrashAnalysisReport.CrashAnalysisReportBuilder setProtocolVersion(String protocolVersion) {
            if (protocolVersion == null) {
                throw new NullPointerException("Null protocolVersion");
            } else {
                this.protocolVersion = protocolVersion;
                return this;
            }
        }

        @Override
        public CrashAnalysisReport.CrashAnalysisReportBuilder setSampleRate(double sampleRate) {
            this.sampleRate = sampleRate;
            // Marks sampleRate as given, even when the value is 0.0.
            this.initBits = (byte)(this.initBits | 1);
            return this;
        }

        @Override
        public CrashAnalysisReport.CrashAnalysisReportBuilder setSdk(CrashAnalysisReport.Sdk sdk) {
            if (sdk == null) {
                throw new NullPointerException("Null sdk");
            } else {
                this.sdk = sdk;
                return this;
            }
        }

        @Override
        public CrashAnalysisReport.CrashAnalysisReportBuilder setSessionId(String sessionId) {
            if (sessionId == null) {
                throw new NullPointerException("Null sessionId");
            } else {
                this.sessionId = sessionId;
                return this;
            }
        }

        @Override
        public CrashAnalysisReport.CrashAnalysisReportBuilder setUser(CrashAnalysisReport.User user) {
            this.user = user;
            return this;
        }

        @Override
        public CrashAnalysisReport.CrashAnalysisReportBuilder setUtdid(String utdid) {
            if (utdid == null) {
                throw new NullPointerException("Null utdid");
            } else {
                this.utdid = utdid;
                return this;
            }
        }

        @Override
        public CrashAnalysisReport.CrashAnalysisReportBuilder setUuid(String uuid) {
            if (uuid == null) {
                throw new NullPointerException("Null uuid");
            } else {
                this.uuid = uuid;
                return this;
            }
        }

        /**
         * Starts empty; all nine required references and sampleRate must be set before build()
         * succeeds.
         */
        public ReportBuilder() {
        }

        /**
         * Copies every field value returned by the report's getters.
         */
        public ReportBuilder(CrashAnalysisReport report) {
            this.protocolVersion = report.getProtocolVersion();
            this.platform = report.getPlatform();
            this.eventId = report.getEventId();
            this.utdid = report.getUtdid();
            this.sessionId = report.getSessionId();
            this.uuid = report.getUuid();
            this.sdk = report.getSdk();
            this.app = report.getApp();
            this.device = report.getDevice();
            this.user = report.getUser();
            this.network = report.getNetwork();
            this.eventTime = report.getEventTime();
            this.clientTime = report.getClientTime();
            this.payload = report.getPayload();
            this.sampleRate = report.getSampleRate();
            // Marks sampleRate as set because it was copied. The required references are taken as
            // returned, so build() succeeds only if the source report had all of them.
            this.initBits = (byte)1;
        }

    }
}
