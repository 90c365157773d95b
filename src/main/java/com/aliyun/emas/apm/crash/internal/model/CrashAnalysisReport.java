/*
 * Defines the immutable data model of a crash analysis report: a top-level report with
 * identifiers, SDK, device, app, user, network and timing data, plus an optional Session payload
 * whose nested types describe events, execution state (exception chain, threads, frames, native
 * files, exit info), memory counters and rollout assignments. Each type pairs abstract getters
 * with a nested builder; a static builder() hands out a concrete builder from this package, and
 * build() yields the value. Changes flow by copying: the report's with* methods call toBuilder2,
 * and the session's end/withLog2/withEvents2 call toBuilder, so an updated session is placed into
 * a new report. Firebase encoder annotations shape serialization: getType is skipped, the session
 * identifier goes out as UTF-8 bytes under "identifier", and rollout assignments go out as
 * "assignments".
 */
package com.aliyun.emas.apm.crash.internal.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.firebase.encoders.annotations.Encodable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.charset.Charset;
import java.util.List;

@AutoValue
@Encodable
public abstract class CrashAnalysisReport {

    /**
     * Resolved once when the class loads and shared by Session for both String-to-bytes and
     * bytes-to-String conversion of the identifier, so both directions use the same charset.
     */
    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Static accessor used by Session.getIdentifierUtf8Bytes and
     * SessionBuilder.setIdentifierFromUtf8Bytes; both go through it rather than naming UTF8
     * directly.
     */
    public static Charset getUtf8() {
        return UTF8;
    }

    /**
     * Source-retained marker placed on the int returned by Device.getArch and taken by
     * DeviceBuilder.setArch. With SOURCE retention it disappears after compilation, and it
     * declares no members, so it neither restricts nor documents the allowed range at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Architecture {
    }

    /**
     * Kind of report. getType in this class returns JAVA on every instance, so INCOMPLETE and
     * NATIVE are not produced by any code in this class.
     */
    public enum Type {
        INCOMPLETE, JAVA, NATIVE;

        Type() {
        }
    }

    @NonNull
    public abstract String getUtdid();

    @NonNull
    public abstract String getProtocolVersion();

    @NonNull
    public abstract Sdk getSdk();

    @NonNull
    public abstract Device getDevice();

    @NonNull
    public abstract App getApp();

    @NonNull
    public abstract String getPlatform();

    @Nullable
    public abstract User getUser();

    public abstract double getSampleRate();

    @NonNull
    public abstract String getSessionId();

    @NonNull
    public abstract String getUuid();

    @NonNull
    public abstract String getEventId();

    /**
     * Boxed so the value can be absent; withTime overwrites it together with the client time.
     */
    @Nullable
    public abstract Long getEventTime();

    @Nullable
    public abstract Long getClientTime();

    /**
     * The session carried by the report. Because it is nullable, withEvents refuses to run without
     * one and withSessionEndFields skips the session step when it is missing.
     */
    @Nullable
    public abstract Session getPayload();

    @Nullable
    public abstract Network2 getNetwork();

    /**
     * Fixed to JAVA regardless of what the payload holds. Encodable.Ignore keeps it out of the
     * encoded report, so it only informs code that holds the object in memory.
     */
    @Encodable.Ignore
    public Type getType() {
        return Type.JAVA;
    }

    /**
     * Returns a builder pre-filled with this report's values. Every with* method below starts
     * here, changes one or two properties and calls build(), so all other properties carry over
     * into the new report.
     */
    @NonNull
    public abstract CrashAnalysisReportBuilder toBuilder2();

    /**
     * TextUtils.isEmpty treats null and "" alike, and for either this same instance is returned
     * with no copy. Otherwise the text is wrapped in a Log2 and attached through Session.withLog2,
     * which replaces any log the session already had. getPayload() is called on directly here, so
     * this method expects a report that carries a session.
     */
    @NonNull
    public CrashAnalysisReport withLog(@Nullable String destroyedLog) {
        if (TextUtils.isEmpty(destroyedLog)) {
            return this;
        }
        //noinspection ConstantConditions
        return toBuilder2()
                .setPayload(getPayload().withLog2(Session.Log2.builder().setContent(destroyedLog).build())).build();
    }

    /**
     * Replaces rather than appends: withEvents2 sets the whole list on the session, so passing two
     * events to a session that held three leaves it with two. A report without a session fails
     * fast with IllegalStateException instead of building a report that drops the events.
     */
    @NonNull
    public CrashAnalysisReport withEvents(@NonNull List<Session.Expensive2ComputedEvent> events) {
        if (getPayload() == null) {
            throw new IllegalStateException("Reports without sessions cannot have events added to them.");
        }

        return toBuilder2().setPayload(getPayload().withEvents2(events)).build();
    }

    /**
     * Always returns a newly built report. With a payload present, its session is replaced by
     * Session.end(sessionEndTime, sessionEndedWithCrash); without one, the copy is built unchanged
     * and no exception is thrown.
     */
    @NonNull
    public CrashAnalysisReport withSessionEndFields(long sessionEndTime, boolean sessionEndedWithCrash) {
        CrashAnalysisReportBuilder builder = toBuilder2();
        //noinspection ConstantConditions
        if (getPayload() != null) {
            builder.setPayload(getPayload().end(sessionEndTime, sessionEndedWithCrash));
        }
        return builder.build();
    }

    /**
     * Returns this when both id and nick are null or empty. If either has text, a User is built
     * from both values exactly as given, so withUser("42", null) yields a User whose nick is null.
     * Any user already on the report is replaced, not merged field by field.
     */
    @NonNull
    public CrashAnalysisReport withUser(@Nullable String id, @Nullable final String nick) {
        if (TextUtils.isEmpty(id) && TextUtils.isEmpty(nick)) {
            return this;
        }
        return toBuilder2()
                .setUser(User.builder().setId(id).setNick(nick).build()).build();
    }

    /**
     * No emptiness check: both longs are autoboxed into the Long properties and always overwrite
     * the previous values, so withTime(0, 0) records zero in both fields rather than clearing
     * them.
     */
    @NonNull
    public CrashAnalysisReport withTime(long eventTime, long clientTime) {
        return toBuilder2()
                .setEventTime(eventTime).setClientTime(clientTime).build();

    }

    /**
     * Same rule as withUser: when carrier and access are both null or empty the receiver is
     * returned as is. Otherwise a new Network2 holds both values as given, replacing any earlier
     * network on the report.
     */
    @NonNull
    public CrashAnalysisReport withNetwork(@Nullable String carrier, @Nullable String access) {
        if (TextUtils.isEmpty(carrier) && TextUtils.isEmpty(access)) {
            return this;
        }
        return toBuilder2()
                .setNetwork(Network2.builder().setCarrier(carrier).setAccess(access).build()).build();
    }

    /**
     * Starts an empty report builder of the concrete class from this package. To derive a report
     * from an existing one, use toBuilder2 instead so the current values are kept.
     */
    @NonNull
    public static CrashAnalysisReportBuilder builder() {
        return new com.aliyun.emas.apm.crash.internal.model.AutoValueCrashAnalysisReport.CrashAnalysisReportBuilderImpl();
    }

    /**
     * Group of native crash files reached through Execution.getNdkPayload. The file list is
     * required, while orgId may be left absent.
     */
    @AutoValue
    public abstract static class NdkPayload {

        /**
         * Package-private constructor, so subclasses, including the builder-produced
         * implementation, must live in this package.
         */
        NdkPayload() {
        }

        @NonNull
        public abstract List<NdkPayloadFile> getFiles();

        @Nullable
        public abstract String getOrgId();

        @NonNull
        public static NdkPayloadBuilder builder() {
            return new com.aliyun.emas.apm.crash.internal.model.AutoValueNdkPayload.NdkPayloadBuilderImpl();
        }

        @AutoValue.Builder
        public abstract static class NdkPayloadBuilder {

            public abstract NdkPayloadBuilder setFiles(List<NdkPayloadFile> files);

            public abstract NdkPayloadBuilder setOrgId(String orgId);

            public abstract NdkPayload build();
        }

        /**
         * One named file of the native payload. Contents are raw bytes, paired with a required
         * filename.
         */
        @AutoValue
        public abstract static class NdkPayloadFile {
            NdkPayloadFile() {
            }

            @NonNull
            public abstract byte[] getContents();

            @NonNull
            public abstract String getFilename();

            @NonNull
            public static NdkPayloadFileBuilder builder() {
                return new com.aliyun.emas.apm.crash.internal.model.AutoValueNdkPayloadFile.NdkPayloadFileBuilderImpl();
            }

            @AutoValue.Builder
            public abstract static class NdkPayloadFileBuilder {

                public abstract NdkPayloadFileBuilder setContents(byte[] contents);

                public abstract NdkPayloadFileBuilder setFilename(String filename);

                public abstract NdkPayloadFile build();
            }
        }
    }

    /**
     * Mutable builder for the report. Each setter returns the builder for chaining, and build()
     * produces the report. The parameter name of setProtocolVersion does not describe the
     * property; the method name decides which property is filled.
     */
    @AutoValue.Builder
    public abstract static class CrashAnalysisReportBuilder {
        CrashAnalysisReportBuilder() {
        }

        @NonNull
        public abstract CrashAnalysisReportBuilder setUtdid(@NonNull String utdid);

        @NonNull
        public abstract CrashAnalysisReportBuilder setProtocolVersion(@NonNull String apiKey);

        @NonNull
        public abstract CrashAnalysisReportBuilder setSdk(@NonNull Sdk sdk);

        @NonNull
        public abstract CrashAnalysisReportBuilder setDevice(@NonNull Device device);

        @NonNull
        public abstract CrashAnalysisReportBuilder setApp(@NonNull App app);

        @NonNull
        public abstract CrashAnalysisReportBuilder setPlatform(@NonNull String platform);

        @NonNull
        public abstract CrashAnalysisReportBuilder setUser(@NonNull User user);

        @NonNull
        public abstract CrashAnalysisReportBuilder setSessionId(@NonNull String sessionId);

        @NonNull
        public abstract CrashAnalysisReportBuilder setUuid(@NonNull String uuid);

        @NonNull
        public abstract CrashAnalysisReportBuilder setEventId(@NonNull String eventId);

        /**
         * Takes a boxed Long, unlike most setters here, matching the nullable getter; withTime
         * passes primitives that autobox.
         */
        @NonNull
        public abstract CrashAnalysisReportBuilder setEventTime(@Nullable Long eventTime);

        @NonNull
        public abstract CrashAnalysisReportBuilder setClientTime(@Nullable Long clientTime);

        @NonNull
        public abstract CrashAnalysisReportBuilder setPayload(@NonNull Session session);

        /**
         * Primitive double, so the value cannot be null.
         */
        @NonNull
        public abstract CrashAnalysisReportBuilder setSampleRate(double sampleRate);

        @NonNull
        public abstract CrashAnalysisReportBuilder setNetwork(@NonNull Network2 network);

        @NonNull
        public abstract CrashAnalysisReport build();
    }

    /**
     * Name and version of the reporting SDK, both required strings.
     */
    @AutoValue
    public abstract static class Sdk {

        Sdk() {
        }

        @NonNull
        public abstract String getName();

        @NonNull
        public abstract String getVersion();

        @NonNull
        public static SdkBuilder builder() {
            return new AutoValueSdk.SdkBuilderImpl();
        }

        @AutoValue.Builder
        public abstract static class SdkBuilder {

            /**
             * The parameter name does not match the property; the value becomes getName().
             */
            @NonNull
            public abstract SdkBuilder setName(@NonNull String emas);

            @NonNull
            public abstract SdkBuilder setVersion(@NonNull String version);

            @NonNull
            public abstract Sdk build();
        }
    }

    /**
     * Static description of the device captured on each report: OS, version, resolution, hardware
     * counts and sizes, language, architecture and brand/model strings. Per-event readings such as
     * battery level and memory in use live in EventDevice instead.
     */
    @AutoValue
    public abstract static class Device {

        Device() {
        }

        @NonNull
        public static DeviceBuilder builder() {
            return new com.aliyun.emas.apm.crash.internal.model.AutoValueDevice.DeviceBuilderImpl();
        }

        @NonNull
        public abstract String getOs();

        @NonNull
        public abstract String getVersion();

        @NonNull
        public abstract String getResolution();

        /**
         * Plain int filled by DeviceBuilder.setState, whose parameter is named orientation.
         */
        public abstract int getState();

        public abstract boolean isSimulator();

        public abstract boolean isJailbroken();

        public abstract int getCores();

        public abstract long getDiskSpace();

        public abstract long getRam();

        @NonNull
        public abstract String getLanguage();

        /**
         * The Architecture marker only annotates this int at source level; the int itself is what
         * gets stored and encoded.
         */
        @NonNull
        @Architecture
        public abstract int getArch();

        @NonNull
        public abstract String getBrand();

        @NonNull
        public abstract String getManufacturer();

        @NonNull
        public abstract String getModelClass();

        @NonNull
        public abstract String getModel();

        /**
         * Several parameter names here (setCores, setRam, setLanguage, setModelClass, setVersion)
         * don't match the property they fill; only the method name decides the target, so
         * setCores(8) makes getCores() return 8.
         */
        @AutoValue.Builder
        public abstract static class DeviceBuilder {

            @NonNull
            public abstract DeviceBuilder setOs(@NonNull String os);

            @NonNull
            public abstract DeviceBuilder setVersion(@NonNull String runtimeVersion);

            @NonNull
            public abstract DeviceBuilder setResolution(@NonNull String resolution);

            @NonNull
            public abstract DeviceBuilder setState(int orientation);

            @NonNull
            public abstract DeviceBuilder setSimulator(boolean isSimulator);

            @NonNull
            public abstract DeviceBuilder setJailbroken(boolean isJailbroken);

            @NonNull
            public abstract DeviceBuilder setCores(int totalRam);

            @NonNull
            public abstract DeviceBuilder setDiskSpace(long diskSpace);

            @NonNull
            public abstract DeviceBuilder setRam(long freeRam);

            @NonNull
            public abstract DeviceBuilder setLanguage(@NonNull String manufacturer);

            @NonNull
            public abstract DeviceBuilder setArch(@NonNull @Architecture int arch);

            @NonNull
            public abstract DeviceBuilder setBrand(@NonNull String brand);

            @NonNull
            public abstract DeviceBuilder setManufacturer(@NonNull String name);

            @NonNull
            public abstract DeviceBuilder setModelClass(@NonNull String model);

            @NonNull
            public abstract DeviceBuilder setModel(@NonNull String model);

            @NonNull
            public abstract Device build();
        }
    }


    /**
     * App identity for a report: name, build and version are required, while channel and the
     * development platform name and version may be absent; debuggable is a plain boolean.
     */
    @AutoValue
    public abstract static class App {

        App() {
        }

        @NonNull
        public static AppBuilder builder() {
            // Unlike the other builder() methods in this file, this one instantiates
            // AppInfo2.AppInfoBuilder. Because that class is created with new and returned as
            // AppBuilder, it must implement every abstract setter here, so adding a property to
            // App means adding it there too.
            return new com.aliyun.emas.apm.crash.internal.model.AppInfo2.AppInfoBuilder();
        }

        @NonNull
        public abstract String getName();

        @NonNull
        public abstract String getBuild();

        @NonNull
        public abstract String getVersion();

        @Nullable
        public abstract String getChannel();

        @Nullable
        public abstract String getDevelopmentPlatform();

        @Nullable
        public abstract String getDevelopmentPlatformVersion();

        public abstract boolean getDebuggable();

        @AutoValue.Builder
        public abstract static class AppBuilder {

            @NonNull
            public abstract AppBuilder setName(@NonNull String name);

            /**
             * The parameter name does not describe the property; the value becomes getBuild().
             */
            @NonNull
            public abstract AppBuilder setBuild(@NonNull String buildUUID);

            @NonNull
            public abstract AppBuilder setVersion(@NonNull String bundleShortVersion);

            @NonNull
            public abstract AppBuilder setChannel(@Nullable String channel);

            @NonNull
            public abstract AppBuilder setDevelopmentPlatform(@Nullable String developmentPlatform);

            @NonNull
            public abstract AppBuilder setDevelopmentPlatformVersion(@Nullable String developmentPlatformVersion);

            @NonNull
            public abstract AppBuilder setDebuggable(boolean debuggable);

            @NonNull
            public abstract App build();
        }
    }

    /**
     * Carrier and access type, both optional. The same type serves the report (getNetwork,
     * withNetwork) and each event's EventApp.getNetwork.
     */
    @AutoValue
    public abstract static class Network2 {

        @NonNull
        public static NetworkBuilder builder() {
            return new com.aliyun.emas.apm.crash.internal.model.AutoValueNetwork.NetworkBuilderImpl();
        }

        @SuppressWarnings("AutoValueImmutableFields")
        @Nullable
        public abstract String getCarrier();

        @Nullable
        public abstract String getAccess();

        @AutoValue.Builder
        public abstract static class NetworkBuilder {

            @NonNull
            public abstract NetworkBuilder setCarrier(@Nullable String carrier);

            @NonNull
            public abstract NetworkBuilder setAccess(@Nullable String access);

            @NonNull
            public abstract Network2 build();
        }
    }

    /**
     * user id
     */
    @AutoValue
    public abstract static class User {

        /**
         * Both id and nick are nullable. The type is built by CrashAnalysisReport.withUser and can
         * also be set per event through EventAppBuilder.setUser.
         */
        @NonNull
        public static UserBuilder builder() {
            return new AutoValueUser.UserBuilderImpl();
        }

        @SuppressWarnings("AutoValueImmutableFields")
        @Nullable
        public abstract String getId();

        @Nullable
        public abstract String getNick();

        @AutoValue.Builder
        public abstract static class UserBuilder {

            /**
             * Parameter names here don't match the properties: setId's is orgId and setNick's is
             * userId. The method name decides, so setNick(x) fills getNick().
             */
            @NonNull
            public abstract UserBuilder setId(@Nullable String orgId);

            @NonNull
            public abstract UserBuilder setNick(@Nullable String userId);

            @NonNull
            public abstract User build();
        }
    }

    /**
     * Key/value pair of required strings. EventApp uses it for two separate lists, custom
     * attributes and internal keys.
     */
    @AutoValue
    public abstract static class CustomAttribute {

        CustomAttribute() {
        }

        @NonNull
        public static CustomAttributeBuilder builder() {
            return new com.aliyun.emas.apm.crash.internal.model.AutoValueCustomAttribute.CustomAttributeBuilderImpl();
        }

        @NonNull
        public abstract String getKey();

        @NonNull
        public abstract String getValue();

        @AutoValue.Builder
        public abstract static class CustomAttributeBuilder {

            @NonNull
            public abstract CustomAttributeBuilder setKey(@NonNull String key);

            @NonNull
            public abstract CustomAttributeBuilder setValue(@NonNull String value);

            @NonNull
            public abstract CustomAttribute build();
        }
    }

    /**
     * Session payload of a report. Sessions are never edited in place: end, withLog2 and
     * withEvents2 each go through toBuilder and return a new Session, which then has to be set
     * back on a report, as CrashAnalysisReport's with* methods do.
     */
    @AutoValue
    public abstract static class Session {

        Session() {

        }

        /**
         * Copies every field and sets only endedAt and crashed. For example, end(5000, true) gives
         * a session whose getEndedAt() is 5000 and isCrashed() is true, with identifier, start
         * time, log and events unchanged. Calling it again keeps only the later values.
         */
        @NonNull
        public Session end(long sessionEndTime, boolean sessionEndedWithCrash) {
            SessionBuilder sessionBuilder = toBuilder();

            sessionBuilder.setEndedAt(sessionEndTime);
            sessionBuilder.setCrashed(sessionEndedWithCrash);
            return sessionBuilder.build();
        }

        /**
         * Kept as a String for in-memory use, but excluded from encoding; getIdentifierUtf8Bytes
         * supplies the encoded form.
         */
        @Encodable.Ignore
        @NonNull
        public abstract String getIdentifier();

        /**
         * Encoded under the field name identifier in place of the ignored String getter, so the
         * output carries the id as UTF-8 bytes: "ab" becomes the two bytes 0x61 and 0x62. Each
         * call encodes the String again through getBytes.
         */
        @Encodable.Field(name = "identifier")
        @NonNull
        public byte[] getIdentifierUtf8Bytes() {
            return getIdentifier().getBytes(getUtf8());
        }

        /**
         * Primitive long, so a value is always present once built.
         */
        public abstract long getStartedAt();

        /**
         * Boxed so it can be absent; end() fills it through setEndedAt.
         */
        @Nullable
        public abstract Long getEndedAt();

        @Nullable
        public abstract Session.Log2 getLog();

        /**
         * Starts as false through builder() and is changed by end() or setCrashed.
         */
        public abstract boolean isCrashed();

        /**
         * Nullable list, filled through withEvents2 or setEvents.
         */
        @Nullable
        public abstract List<Expensive2ComputedEvent> getEvents();

        @NonNull
        public static SessionBuilder builder() {
            // Presets crashed to false so the primitive flag has a value even when the caller
            // never calls setCrashed; a later setCrashed(true) before build() overrides it.
            return new AutoValueSession.SessionBuilderImpl().setCrashed(false);
        }

        /**
         * Replaces any log the session already had with the given one; the parameter name
         * notwithstanding, the argument is the log to attach.
         */
        @NonNull
        public Session withLog2(Log2 existingLog) {
            return toBuilder().setLog(existingLog).build();
        }

        /**
         * Sets the whole list, replacing earlier events rather than adding to them.
         */
        @NonNull
        public Session withEvents2(List<Expensive2ComputedEvent> events) {
            return toBuilder().setEvents(events).build();
        }

        /**
         * Copy of this session's values as a builder; end, withLog2 and withEvents2 all start
         * here.
         */
        @NonNull
        public abstract SessionBuilder toBuilder();

        /**
         * Builder for Session. The identifier can be given as a String or as UTF-8 bytes; both
         * routes end in setIdentifier.
         */
        @AutoValue.Builder
        public static abstract class SessionBuilder {
            SessionBuilder() {
            }

            /**
             * Inverse of getIdentifierUtf8Bytes: decodes with the same UTF-8 charset and delegates
             * to setIdentifier, so bytes produced by that getter give back the original String,
             * for example 0x61 0x62 gives "ab".
             */
            @NonNull
            public SessionBuilder setIdentifierFromUtf8Bytes(@NonNull byte[] sessionUidBytes) {
                return setIdentifier(new String(sessionUidBytes, getUtf8()));
            }

            @NonNull
            public abstract SessionBuilder setIdentifier(@NonNull String identifier);

            @NonNull
            public abstract SessionBuilder setStartedAt(long startedAt);

            /**
             * Takes a boxed Long; end() passes a primitive long, which autoboxes.
             */
            @NonNull
            public abstract SessionBuilder setEndedAt(@NonNull Long endedAt);

            @NonNull
            public abstract SessionBuilder setLog(@NonNull Log2 log);

            @NonNull
            public abstract SessionBuilder setCrashed(boolean crashed);

            @NonNull
            public abstract SessionBuilder setEvents(@NonNull List<Expensive2ComputedEvent> expensive2ComputedEvents);

            @NonNull
            public abstract Session build();
        }

        /**
         * Wrapper for one log text. CrashAnalysisReport.withLog builds it from a non-empty string
         * and attaches it via Session.withLog2.
         */
        @AutoValue
        public abstract static class Log2 {

            Log2() {
            }

            @NonNull
            public static Log2.LogBuilder builder() {
                return new AutoValueLog.LogBuilderImpl();
            }

            @NonNull
            public abstract String getContent();

            @AutoValue.Builder
            public abstract static class LogBuilder {

                LogBuilder() {
                }

                @NonNull
                public abstract LogBuilder setContent(@NonNull String log);

                @NonNull
                public abstract Log2 build();
            }
        }

        /**
         * One event inside a session: app and execution state, device readings, a required type
         * string, optional logcat bytes, a timestamp, and optional memory and rollout data.
         * toBuilder lets callers copy an event and change single fields.
         */
        @AutoValue
        public abstract static class Expensive2ComputedEvent {

            Expensive2ComputedEvent() {
            }

            @NonNull
            public static Expensive2ComputedEvent.EventBuilder builder() {
                return new AutoValueEvent.EventBuilderImpl();
            }

            @NonNull
            public abstract EventApp getApp();

            @NonNull
            public abstract EventDevice getDevice();

            @NonNull
            public abstract String getType();

            /**
             * Raw bytes that may be absent; setLogcat accepts null.
             */
            @Nullable
            public abstract byte[] getLogcat();

            /**
             * Primitive long, always present once built.
             */
            public abstract long getTimestamp();

            /**
             * Builder pre-filled from this event, for producing a changed copy.
             */
            @NonNull
            public abstract Expensive2ComputedEvent.EventBuilder toBuilder();

            @Nullable
            public abstract Memory getMemory();

            @Nullable
            public abstract Rollouts getRollouts();


            @AutoValue.Builder
            public abstract static class EventBuilder {

                EventBuilder() {

                }

                @NonNull
                public abstract EventBuilder setApp(@NonNull EventApp app);

                @NonNull
                public abstract Expensive2ComputedEvent.EventBuilder setDevice(@NonNull EventDevice device);

                @NonNull
                public abstract Expensive2ComputedEvent.EventBuilder setType(@NonNull String type);

                @NonNull
                public abstract Expensive2ComputedEvent.EventBuilder setLogcat(@Nullable byte[] log);

                @NonNull
                public abstract Expensive2ComputedEvent.EventBuilder setTimestamp(long timestamp);

                @NonNull
                public abstract Expensive2ComputedEvent.EventBuilder setMemory(@Nullable Memory memory);

                @NonNull
                public abstract Expensive2ComputedEvent.EventBuilder setRollouts(@NonNull Rollouts rolloutsState);

                @NonNull
                public abstract Expensive2ComputedEvent build();
            }


            /**
             * App state when the event happened: network, UI orientation, user, custom attributes,
             * internal keys, process lists, background flag, and the required Execution that holds
             * the crash details.
             */
            @AutoValue
            public abstract static class EventApp {

                EventApp() {

                }

                @NonNull
                public static EventApp.EventAppBuilder builder() {
                    return new AutoValueEventApp.EventAppBuilderImpl();
                }

                @Nullable
                public abstract Network2 getNetwork();

                /**
                 * Primitive int, so it holds a value in every built EventApp.
                 */
                public abstract int getUiOrientation();

                @Nullable
                public abstract User getUser();

                /**
                 * List of key/value pairs; internal keys below use the same CustomAttribute type
                 * but form a separate list.
                 */
                @Nullable
                public abstract List<CustomAttribute> getCustomAttributes();

                @Nullable
                public abstract List<CustomAttribute> getInternalKeys();

                /**
                 * List of ProcessDetails; getCurrentProcessDetails holds a single entry of the
                 * same type.
                 */
                @Nullable
                public abstract List<ProcessDetails> getAppProcessDetails();

                /**
                 * Boxed Boolean so the flag can be absent rather than forced to true or false.
                 */
                @Nullable
                public abstract Boolean getBackground();

                @Nullable
                public abstract ProcessDetails getCurrentProcessDetails();

                /**
                 * Required, unlike the other EventApp members; build() expects setExecution to
                 * have been called.
                 */
                @NonNull
                public abstract EventApp.Execution getExecution();

                /**
                 * Builder pre-filled from this EventApp, for producing a changed copy.
                 */
                @NonNull
                public abstract EventAppBuilder toBuilder();

                /**
                 * Builder for EventApp. setInternalKeys takes a parameter named customAttributes,
                 * but it fills getInternalKeys(), not getCustomAttributes().
                 */
                @AutoValue.Builder
                public abstract static class EventAppBuilder {

                    EventAppBuilder() {

                    }

                    @NonNull
                    public abstract EventAppBuilder setNetwork(@NonNull Network2 network);

                    @NonNull
                    public abstract EventAppBuilder setUiOrientation(int orientation);

                    @NonNull
                    public abstract EventAppBuilder setUser(@NonNull User user);

                    @NonNull
                    public abstract EventAppBuilder setCustomAttributes(@NonNull List<CustomAttribute> customAttributes);

                    @NonNull
                    public abstract EventAppBuilder setInternalKeys(@NonNull List<CustomAttribute> customAttributes);

                    @NonNull
                    public abstract EventAppBuilder setAppProcessDetails(@Nullable List<ProcessDetails> appProcessDetails);

                    @NonNull
                    public abstract EventAppBuilder setBackground(@Nullable Boolean background);

                    @NonNull
                    public abstract EventAppBuilder setCurrentProcessDetails(@Nullable ProcessDetails currentProcessDetails);

                    @NonNull
                    public abstract EventAppBuilder setExecution(@NonNull EventApp.Execution execution);

                    @NonNull
                    public abstract EventApp build();

                }

                /**
                 * Crash execution details: the exception chain, app exit info, thread list and
                 * native payload. Every member is nullable, so an Execution may carry any subset
                 * of them.
                 */
                @AutoValue
                public abstract static class Execution {

                    Execution() {

                    }

                    @NonNull
                    public static ExecutionBuilder builder() {
                        return new AutoValueExecution.ExecutionBuilderImpl();
                    }

                    @Nullable
                    public abstract EventApp.Execution.Exception getException();

                    @Nullable
                    public abstract AppExitInfo getAppExitInfo();

                    @Nullable
                    public abstract List<Thread> getThreads();

                    @Nullable
                    public abstract NdkPayload getNdkPayload();

                    @AutoValue.Builder
                    public abstract static class ExecutionBuilder {

                        @NonNull
                        public abstract Execution.ExecutionBuilder setException(@NonNull EventApp.Execution.Exception exception);

                        @NonNull
                        public abstract Execution.ExecutionBuilder setAppExitInfo(@Nullable AppExitInfo appExitInfo);

                        @NonNull
                        public abstract Execution.ExecutionBuilder setThreads(@NonNull List<EventApp.Execution.Thread> thread);

                        /**
                         * Carries no nullability annotation, unlike the other setters here.
                         */
                        @NonNull
                        public abstract Execution.ExecutionBuilder setNdkPayload(NdkPayload ndkPayload);

                        @NonNull
                        public abstract EventApp.Execution build();
                    }

                    /**
                     * One exception in a chain. The type is required; reason and frames may be
                     * absent; causedBy points at the next exception down; overflowCount is a plain
                     * int.
                     */
                    @AutoValue
                    public abstract static class Exception {

                        Exception() {

                        }

                        @NonNull
                        public abstract String getType();

                        @Nullable
                        public abstract String getReason();

                        @Nullable
                        public abstract List<Thread.Frame> getFrames();

                        /**
                         * Recursive link that forms the cause chain. For A caused by B,
                         * A.getCausedBy() is B, and the chain ends where getCausedBy() returns
                         * null.
                         */
                        @Nullable
                        public abstract Exception getCausedBy();

                        /**
                         * Primitive int, so it always holds a value, zero or otherwise, in a built
                         * exception.
                         */
                        public abstract int getOverflowCount();

                        @NonNull
                        public static Exception.ExceptionBuilder builder() {
                            return new AutoValueException.ExceptionBuilderImpl();
                        }

                        @AutoValue.Builder
                        public abstract static class ExceptionBuilder {

                            @NonNull
                            public abstract EventApp.Execution.Exception.ExceptionBuilder setType(@NonNull String type);

                            @NonNull
                            public abstract EventApp.Execution.Exception.ExceptionBuilder setReason(@NonNull String reason);

                            @NonNull
                            public abstract EventApp.Execution.Exception.ExceptionBuilder setFrames(@Nullable List<EventApp.Execution.Thread.Frame> frames);

                            @NonNull
                            public abstract EventApp.Execution.Exception.ExceptionBuilder setCausedBy(@NonNull Exception causedBy);

                            @NonNull
                            public abstract EventApp.Execution.Exception.ExceptionBuilder setOverflowCount(int overflowCount);


                            @NonNull
                            public abstract Exception build();

                        }
                    }

                    /**
                     * One thread: a required name, an int importance and an optional list of
                     * frames. Its Frame type is also used by Exception.getFrames.
                     */
                    @AutoValue
                    public abstract static class Thread {

                        Thread() {

                        }

                        @NonNull
                        public abstract String getName();

                        public abstract int getImportance();

                        @Nullable
                        public abstract List<Thread.Frame> getFrames();

                        @NonNull
                        public static Thread.ThreadBuilder builder() {
                            return new AutoValueThread.ThreadBuilderImpl();
                        }

                        @AutoValue.Builder
                        public abstract static class ThreadBuilder {

                            ThreadBuilder() {

                            }

                            @NonNull
                            public abstract EventApp.Execution.Thread.ThreadBuilder setName(@NonNull String name);

                            @NonNull
                            public abstract EventApp.Execution.Thread.ThreadBuilder setImportance(int importance);

                            @NonNull
                            public abstract EventApp.Execution.Thread.ThreadBuilder setFrames(@Nullable List<Thread.Frame> frames);

                            @NonNull
                            public abstract EventApp.Execution.Thread build();

                        }

                        /**
                         * One stack frame: pc and offset as longs, a required symbol, an optional
                         * file name and an int importance.
                         */
                        @AutoValue
                        public abstract static class Frame {

                            Frame() {

                            }

                            @NonNull
                            public static Frame.FrameBuilder builder() {
                                return new AutoValueFrame.FrameBuilderImpl();
                            }

                            public abstract long getPc();

                            @NonNull
                            public abstract String getSymbol();

                            @Nullable
                            public abstract String getFile();

                            public abstract long getOffset();

                            public abstract int getImportance();

                            @AutoValue.Builder
                            public abstract static class FrameBuilder {

                                FrameBuilder() {
                                }

                                @NonNull
                                public abstract Frame.FrameBuilder setPc(long pc);

                                @NonNull
                                public abstract Frame.FrameBuilder setSymbol(@NonNull String symbol);

                                @NonNull
                                public abstract Frame.FrameBuilder setFile(@NonNull String file);

                                @NonNull
                                public abstract Frame.FrameBuilder setOffset(long offset);

                                @NonNull
                                public abstract Frame.FrameBuilder setImportance(int importance);

                                @NonNull
                                public abstract Frame build();
                            }
                        }

                    }

                }

                /**
                 * 日志格式如下
                 * "processDetails": [
                 *                         {
                 *                             "processName": "com.app",
                 *                             "importance": 400,
                 *                             "defaultProcess": true,
                 *                             "pid": 6547
                 *                         }
                 *                     ]
                 */
                @AutoValue
                public abstract static class ProcessDetails {
                    /**
                     * Required process name; with the importance, default-process flag and pid it
                     * forms one entry, used both in EventApp.getAppProcessDetails and as
                     * EventApp.getCurrentProcessDetails.
                     */
                    @NonNull
                    public abstract String getProcessName();

                    public abstract int getImportance();

                    public abstract boolean isDefaultProcess();

                    public abstract int getPid();

                    @NonNull
                    public static ProcessDetailsBuilder builder() {
                        return new AutoValueProcessDetails.ProcessDetailsBuilderImpl();
                    }

                    @AutoValue.Builder
                    public abstract static class ProcessDetailsBuilder {

                        @NonNull
                        public abstract ProcessDetailsBuilder setProcessName(@NonNull String processName);

                        @NonNull
                        public abstract ProcessDetailsBuilder setImportance(int importance);

                        @NonNull
                        public abstract ProcessDetailsBuilder setDefaultProcess(boolean defaultProcess);

                        @NonNull
                        public abstract ProcessDetailsBuilder setPid(int pid);

                        @NonNull
                        public abstract ProcessDetails build();
                    }
                }

            }

            /**
             * Per-event device readings: optional battery level, orientation, proximity flag,
             * battery velocity, and disk and RAM in use. Static device data lives in Device.
             */
            @AutoValue
            public abstract static class EventDevice {
                EventDevice() {
                }

                @NonNull
                public static EventDevice.EventDeviceBuilder builder() {
                    return new AutoValueEventDevice.EventDeviceBuilderImpl();
                }

                /**
                 * Boxed Double so the level can be absent; every other member of EventDevice is a
                 * primitive.
                 */
                @Nullable
                public abstract Double getBatteryLevel();

                public abstract int getOrientation();

                public abstract boolean isProximityOn();

                public abstract int getBatteryVelocity();

                public abstract long getDiskUsed();

                public abstract long getRamUsed();

                @AutoValue.Builder
                public abstract static class EventDeviceBuilder {

                    /**
                     * No nullability annotation, so null may be passed to leave the battery level
                     * absent.
                     */
                    @NonNull
                    public abstract EventDeviceBuilder setBatteryLevel(Double batteryLevel);

                    @NonNull
                    public abstract EventDeviceBuilder setOrientation(int orientation);

                    @NonNull
                    public abstract EventDeviceBuilder setProximityOn(boolean proximityOn);

                    @NonNull
                    public abstract EventDeviceBuilder setBatteryVelocity(int batteryVelocity);

                    @NonNull
                    public abstract EventDeviceBuilder setDiskUsed(long diskUsed);

                    @NonNull
                    public abstract EventDeviceBuilder setRamUsed(long ramUsed);

                    @NonNull
                    public abstract EventDevice build();
                }
            }

            /**
             * Memory snapshot of fifteen int counters in total, Dalvik, native and other groups,
             * plus an optional memoryStat string. No unit is fixed by this type; the builder
             * stores whatever ints it is given.
             */
            @AutoValue
            public abstract static class Memory {

                Memory() {

                }

                public abstract int getTotalPss();

                public abstract int getTotalSharedClean();

                public abstract int getTotalSharedDirty();

                public abstract int getTotalPrivateClean();

                public abstract int getTotalPrivateDirty();

                public abstract int getTotalSwappablePss();

                public abstract int getDalvikPss();

                public abstract int getDalvikSharedDirty();

                public abstract int getDalvikPrivateDirty();

                public abstract int getNativePss();

                public abstract int getNativeSharedDirty();

                public abstract int getNativePrivateDirty();

                public abstract int getOtherPss();

                public abstract int getOtherSharedDirty();

                public abstract int getOtherPrivateDirty();

                /**
                 * The only nullable member of Memory; all counters are primitives.
                 */
                @Nullable
                public abstract String getMemoryStat();

                @NonNull
                public static Memory.MemoryBuilder builder() {
                    return new AutoValueMemory.MemoryBuilderImpl();
                }

                /**
                 * Builder for Memory. Some parameter names don't match their property (setOtherPss
                 * takes nativeHeapPss, setTotalSwappablePss takes swappedOutPss); only the method
                 * name decides which counter is set.
                 */
                @AutoValue.Builder
                public static abstract class MemoryBuilder {

                    MemoryBuilder() {

                    }

                    @NonNull
                    public abstract Memory.MemoryBuilder setTotalPss(int pss);

                    @NonNull
                    public abstract Memory.MemoryBuilder setTotalSharedClean(int sharedCleans);

                    @NonNull
                    public abstract Memory.MemoryBuilder setTotalSharedDirty(int sharedDirty);

                    @NonNull
                    public abstract Memory.MemoryBuilder setTotalPrivateClean(int privateClean);

                    @NonNull
                    public abstract Memory.MemoryBuilder setTotalPrivateDirty(int privateDirty);

                    @NonNull
                    public abstract Memory.MemoryBuilder setTotalSwappablePss(int swappedOutPss);

                    @NonNull
                    public abstract Memory.MemoryBuilder setDalvikPss(int dalvikPss);

                    @NonNull
                    public abstract Memory.MemoryBuilder setDalvikSharedDirty(int dalvikSharedDirty);

                    @NonNull
                    public abstract Memory.MemoryBuilder setDalvikPrivateDirty(int dalvikPrivateDirty);

                    @NonNull
                    public abstract Memory.MemoryBuilder setNativePss(int nativeHeapPss);

                    @NonNull
                    public abstract Memory.MemoryBuilder setNativeSharedDirty(int nativeSharedDirty);

                    @NonNull
                    public abstract Memory.MemoryBuilder setNativePrivateDirty(int nativePrivateDirty);

                    @NonNull
                    public abstract Memory.MemoryBuilder setOtherPss(int nativeHeapPss);

                    @NonNull
                    public abstract Memory.MemoryBuilder setOtherSharedDirty(int nativeSharedDirty);

                    @NonNull
                    public abstract Memory.MemoryBuilder setOtherPrivateDirty(int nativePrivateDirty);

                    @NonNull
                    public abstract Memory.MemoryBuilder setMemoryStat(@Nullable String memoryStat);

                    @NonNull
                    public abstract Memory build();
                }
            }


            /**
             * Rollout state of an event: a single required list of assignments.
             */
            @AutoValue
            public abstract static class Rollouts {

                Rollouts() {
                }

                /**
                 * Encoded under the name assignments instead of the getter-derived name.
                 */
                @Encodable.Field(name = "assignments")
                @NonNull
                public abstract List<RolloutAssignment> getRolloutAssignments();

                @NonNull
                public static RolloutsBuilder builder() {
                    return new AutoValueRollouts.RolloutsBuilderImpl();
                }

                @AutoValue.Builder
                public static abstract class RolloutsBuilder {

                    RolloutsBuilder() {

                    }

                    @NonNull
                    public abstract RolloutsBuilder setRolloutAssignments(@NonNull List<RolloutAssignment> rolloutAssignments);

                    @NonNull
                    public abstract Rollouts build();

                }

            }

            /**
             * One assignment: the rollout/variant pair, a parameter key and value, and a template
             * version as a long.
             */
            @AutoValue
            public abstract static class RolloutAssignment {

                RolloutAssignment() {

                }

                @NonNull
                public abstract RolloutVariant getRolloutVariant();

                @NonNull
                public abstract String getParameterKey();

                @NonNull
                public abstract String getParameterValue();

                @NonNull
                public abstract long getTemplateVersion();

                @NonNull
                public static RolloutAssignmentBuilder builder() {
                    return new AutoValueRolloutAssignment.RolloutAssignmentBuilderImpl();
                }

                @AutoValue.Builder
                public abstract static class RolloutAssignmentBuilder {

                    RolloutAssignmentBuilder() {

                    }

                    @NonNull
                    public abstract RolloutAssignmentBuilder setRolloutVariant(@NonNull RolloutVariant rolloutVariant);

                    @NonNull
                    public abstract RolloutAssignmentBuilder setParameterKey(@NonNull String parameterKey);

                    @NonNull
                    public abstract RolloutAssignmentBuilder setParameterValue(@NonNull String parameterValue);

                    @NonNull
                    public abstract RolloutAssignmentBuilder setTemplateVersion(@NonNull long templateVersion);

                    @NonNull
                    public abstract RolloutAssignment build();

                }

                // A rollout variant id pair.
                @AutoValue
                public abstract static class RolloutVariant {

                    /**
                     * Both ids are required strings; RolloutAssignment holds exactly one of these.
                     */
                    RolloutVariant() {

                    }

                    @NonNull
                    public abstract String getRolloutId();

                    @NonNull
                    public abstract String getVariantId();

                    /**
                     * Starts an empty builder; both setters must be called before build().
                     */
                    public static RolloutVariantBuilder builder() {
                        return new AutoValueRolloutVariant.RolloutVariantBuilderImpl();
                    }

                    @AutoValue.Builder
                    public abstract static class RolloutVariantBuilder {

                        RolloutVariantBuilder() {

                        }

                        @NonNull
                        public abstract RolloutVariantBuilder setRolloutId(@NonNull String rolloutId);

                        @NonNull
                        public abstract RolloutVariantBuilder setVariantId(@NonNull String variantId);

                        @NonNull
                        public abstract RolloutVariant build();
                    }
                }
            }
        }
    }


    /**
     * Exit record attached through Execution.getAppExitInfo: pss, rss, timestamp, importance,
     * reason code, pid and process name, plus an optional trace file and optional per-architecture
     * build-id mappings.
     */
    @AutoValue
    public abstract static class AppExitInfo {

        AppExitInfo() {
        }

        @NonNull
        public abstract long getPss();

        @NonNull
        public abstract long getTimestamp();

        @NonNull
        public abstract int getImportance();

        @NonNull
        public abstract int getReasonCode();

        @NonNull
        public abstract int getPid();

        @NonNull
        public abstract long getRss();

        @NonNull
        public abstract String getProcessName();

        /**
         * Nullable, as is the mapping list below; every other member is a primitive or a required
         * string.
         */
        @Nullable
        public abstract String getTraceFile();

        @Nullable
        public abstract List<BuildIdMapping> getBuildIdMappingForArch();

        @AutoValue.Builder
        public abstract static class AppExitInfoBuilder {

            AppExitInfoBuilder() {
            }

            @NonNull
            public abstract AppExitInfoBuilder setPss(@NonNull long pss);

            @NonNull
            public abstract AppExitInfoBuilder setTimestamp(@NonNull long timestamp);

            @NonNull
            public abstract AppExitInfoBuilder setImportance(@NonNull int importance);

            @NonNull
            public abstract AppExitInfoBuilder setReasonCode(@NonNull int reasonCode);

            @NonNull
            public abstract AppExitInfoBuilder setPid(@NonNull int pid);

            @NonNull
            public abstract AppExitInfoBuilder setRss(@NonNull long rss);

            @NonNull
            public abstract AppExitInfoBuilder setProcessName(@NonNull String processName);

            @NonNull
            public abstract AppExitInfoBuilder setTraceFile(@Nullable String traceFile);

            @NonNull
            public abstract AppExitInfoBuilder setBuildIdMappingForArch(@Nullable List<BuildIdMapping> buildIdMappingForArch);

            @NonNull
            public abstract AppExitInfo build();
        }

        /**
         * Starts an empty builder of the concrete class from this package.
         */
        @NonNull
        public static AppExitInfoBuilder builder() {
            return new com.aliyun.emas.apm.crash.internal.model.AutoValueAppExitInfo.AppExitInfoBuilderImpl();
        }

        /**
         * One library's build id for one architecture: arch, build id and library name, all
         * required strings. AppExitInfo holds them as a list.
         */
        @AutoValue
        public abstract static class BuildIdMapping {
            @NonNull
            public abstract String getArch();

            @NonNull
            public abstract String getBuildId();

            @NonNull
            public abstract String getLibraryName();

            /**
             * Package-private constructor, so subclasses, including the builder-produced one, must
             * be in this package.
             */
            BuildIdMapping() {
            }

            @NonNull
            public static BuildIdMappingBuilder builder() {
                return new com.aliyun.emas.apm.crash.internal.model.AutoValueBuildIdMapping.BuildIdMappingBuilderImpl();
            }

            @AutoValue.Builder
            public abstract static class BuildIdMappingBuilder {
                BuildIdMappingBuilder() {
                }

                @NonNull
                public abstract BuildIdMappingBuilder setArch(@NonNull String arch);

                @NonNull
                public abstract BuildIdMappingBuilder setBuildId(@NonNull String buildId);

                @NonNull
                public abstract BuildIdMappingBuilder setLibraryName(@NonNull String libraryName);

                @NonNull
                public abstract BuildIdMapping build();
            }
        }
    }
}
