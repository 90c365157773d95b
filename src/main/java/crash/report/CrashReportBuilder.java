/*
 * Turns crash data into report records through the report model's nested builders. buildReport
 * makes the envelope (protocol, ids, a fresh normalized uuid, SDK, app and device info) around a
 * payload, while buildJavaEvent, buildAnrEvent and buildNativeEvent each make one event record.
 * Each event method reads the screen orientation once and passes it to both its app section and
 * its device section. Java events walk the throwable's cause chain, capture the crashing thread
 * and optionally every other thread, and add process memory stats and gzipped logcat. ANR and
 * native events instead wrap a copy of the given appExitInfo, and collaborators set at
 * construction are only read afterwards.
 */
package crash.report;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.aliyun.emas.apm.crash.internal.model.CrashAnalysisReport;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

/**
 * Builds crash analysis reports and events
 */
public class CrashReportBuilder {
    /**
     * ABI name to numeric architecture code, filled once in the static block below. Keys are
     * lowercase, so getCpuArch lowercases the ABI before lookup, and raw types mean values come
     * back as Object and must be cast to Integer.
     */
    public static final Map archCodes = new HashMap();
    /**
     * Matches any single character that is not a letter or digit; normalizeId deletes every match.
     */
    public static final Pattern nonAlnumPattern = Pattern.compile("[^\\p{Alnum}]");

    static
    {
        archCodes.put("armeabi", 5);
        archCodes.put("armeabi-v7a", 6);
        archCodes.put("arm64-v8a", 9);
        archCodes.put("x86", 0);
        archCodes.put("x86_64", 1);
    }

    public final AppMetadata appMetadata;
    public final Context context;
    public final ReportIdentity identity;
    /**
     * Applied to the stack traces of threads other than the crashing one, and handed to
     * ThrowableInfo.from when a Java event is built.
     */
    public final StackFilter stackFilter;
    public final ThrowableFilter throwableFilter;

    public CrashReportBuilder(
        Context context,
        ReportIdentity identity,
        AppMetadata appMetadata,
        StackFilter stackFilter,
        ThrowableFilter throwableFilter)
    {
        this.context = context;
        this.identity = identity;
        this.appMetadata = appMetadata;
        this.stackFilter = stackFilter;
        this.throwableFilter = throwableFilter;
    }

    /**
     * Clamps to zero: any value of 0 or below yields 0, so a reading like 3,000 minus 3,200
     * reports 0 instead of -200.
     */
    public static long nonNegative(long value) {
        if (value <= 0L) {
            return 0L;
        }
        return value;
    }

    /**
     * Maps Build.CPU_ABI through archCodes; an empty ABI and an ABI missing from the table both
     * fall back to the same code.
     */
    public static int getCpuArch()
    {
        // 7 is used for an unknown architecture
        String abi = Build.CPU_ABI;
        if (TextUtils.isEmpty(abi)) {
            return 7;
        }
        // Lowercasing with Locale.US keeps the match independent of the device locale: "ARM64-V8A"
        // becomes "arm64-v8a" and yields 9, while "mips" finds no key and yields 7.
        Integer archCode = (Integer)archCodes.get(abi.toLowerCase(Locale.US));
        if (archCode == null) {
            return 7;
        }
        return archCode.intValue();
    }

    /**
     * Rebuilds appExitInfo field by field into a new record instead of reusing it. A null input
     * returns null, which buildNativeEvent depends on when there is no exit info.
     */
    public final CrashAnalysisReport.b_2 copyAppExitInfo(CrashAnalysisReport.b_2 appExitInfo) {
        if (appExitInfo != null) {
            // Every listed field is carried over except the build ID mapping, which the copy
            // always has as null.
            return CrashAnalysisReport.b_2.builder().setImportance(appExitInfo.getImportance()).setProcessName(appExitInfo.getProcessName()).setReasonCode(appExitInfo.getReasonCode()).setTimestamp(appExitInfo.getTimestamp()).setPid(appExitInfo.getPid()).setPss(appExitInfo.getPss()).setRss(appExitInfo.getRss()).setTraceFile(appExitInfo.getTraceFile()).setBuildIdMappingForArch(null).build();
        }
        return null;
    }

    /**
     * Returns the unfinished builder so buildReport can still attach the payload before build().
     * Each call draws a new random UUID and normalizes it to 32 lowercase hex characters.
     */
    public final CrashAnalysisReport.c_2 createBaseReport()
    {
        return CrashAnalysisReport
            .builder()
            .setProtocolVersion("1.0")
            .setEventId("crash")
            .setUtdid(identity.getUtdid())
            .setSessionId(identity.getSessionId())
            .setUuid(normalizeId(UUID.randomUUID().toString()))
            .setSdk(buildSdkInfo())
            .setApp(buildAppInfo())
            .setDevice(buildDeviceInfo())
            .setSampleRate(1.0)
            .setPlatform("android");
    }

    /**
     * Starts the cause-chain walk at depth 0, so at most maxChainedExceptions + 1 exceptions are
     * converted and the rest are only counted.
     */
    public final CrashAnalysisReport.i_2.b_2.a_2.b_3.b_4 buildException(ThrowableInfo throwableInfo, int importance, int maxChainedExceptions)
    {
        return buildExceptionChain(throwableInfo, importance, maxChainedExceptions, 0);
    }

    /**
     * Converts one ThrowableInfo and, through recursion, its causes. chainDepth counts how many
     * exceptions sit above this one, and the frames at every level get the same importance.
     */
    public final CrashAnalysisReport.i_2.b_2.a_2.b_3.b_4 buildExceptionChain(
        ThrowableInfo throwableInfo,
        int importance,
        int maxChainedExceptions,
        int chainDepth)
    {
        String type = throwableInfo.type;
        String reason = throwableInfo.reason;
        Object current = throwableInfo.stackTrace;
        StackTraceElement[] stack;
        // A missing stack trace becomes an empty array, which buildFrames turns into a null frame
        // list instead of failing.
        if (current == null) {
            stack = new StackTraceElement[0];
        } else {
            stack = (StackTraceElement[])current;
        }
        current = throwableInfo.cause;
        int depth = 0;
        // At the depth limit the remaining causes are only counted, not converted. With
        // maxChainedExceptions 2 and a chain A caused by B caused by C caused by D, A (depth 0)
        // and B (depth 1) recurse, and C (depth 2) counts D, giving overflow count 1 and no
        // causedBy.
        if (chainDepth >= maxChainedExceptions)
        {
            // too deep: count the remaining causes instead of adding them
            int overflowCount = 0;
            for (current = throwableInfo.cause; current != null; ++overflowCount)
            {
                current = ((ThrowableInfo)current).cause;
            }
            depth = overflowCount;
        }
        final CrashAnalysisReport.i_2.b_2.a_2.b_3.b_4.a_3 exBuilder = CrashAnalysisReport
            .i_2
            .b_2
            .a_2
            .b_3
            .b_4
            .builder()
            .setType(type)
            .setReason(reason)
            .setFrames(buildFrames(stack, importance))
            .setOverflowCount(depth);
        // Recursion happens only below the limit: there depth stays 0 and current holds the cause,
        // which is converted at chainDepth + 1. In the overflow branch the counting loop leaves
        // current null.
        if ((current != null) && (depth == 0)) {
            exBuilder.setCausedBy(buildExceptionChain((ThrowableInfo)current, importance, maxChainedExceptions, chainDepth + 1));
        }
        return exBuilder.build();
    }

    /**
     * Converts one stack element with a builder that buildFrames has already given the frame
     * importance. The symbol joins class and method, for example "com.example.Foo.bar", and the
     * file name is passed as given, which may be null.
     */
    public final CrashAnalysisReport.i_2.b_2.a_2.b_3.c_2.b_4 buildFrame(StackTraceElement element,
        CrashAnalysisReport.i_2.b_2.a_2.b_3.c_2.b_4.a_3 frameBuilder)
    {
        long pc = 0L;
        if (element.isNativeMethod()) {
            // Only native frames get a pc, taken from the line number and clamped at 0.
            // StackTraceElement reports -2 as the line number of a native method, so this yields
            // 0.
            pc = Math.max(element.getLineNumber(), 0L);
        }
        String symbol = element.getClassName() + "." + element.getMethodName();
        String file = element.getFileName();
        long offset = 0L;
        // A positive line number of a non-native frame becomes the offset; unknown (negative)
        // lines and native frames leave it 0.
        if ((!element.isNativeMethod()) && (element.getLineNumber() > 0)) {
            offset = element.getLineNumber();
        }
        return frameBuilder.setPc(pc).setSymbol(symbol).setFile(file).setOffset(offset).build();
    }

    /**
     * Used for each thread other than the crashing one, so those threads and their frames carry
     * importance 0.
     */
    public final CrashAnalysisReport.i_2.b_2.a_2.b_3.c_2 buildThread(Thread thread, StackTraceElement[] stackTraceElements)
    {
        return buildThreadInfo(thread, stackTraceElements, 0);
    }

    /**
     * The importance given here is set both on the thread record and on each of its frames.
     */
    public final CrashAnalysisReport.i_2.b_2.a_2.b_3.c_2 buildThreadInfo(Thread thread, StackTraceElement[] stackTraceElements, int next)
    {
        return CrashAnalysisReport
            .i_2
            .b_2
            .a_2
            .b_3
            .c_2
            .builder()
            .setName(thread.getName())
            .setImportance(next)
            .setFrames(buildFrames(stackTraceElements, next))
            .build();
    }

    /**
     * Execution section for native crashes: the NDK payload plus the copied appExitInfo, which is
     * null when the event had none, with no threads or exception.
     */
    public final CrashAnalysisReport.i_2.b_2.a_2.b_3 buildNativeExecution(CrashAnalysisReport.f_2 ndkPayload, CrashAnalysisReport.b_2 appExitInfo)
    {
        return CrashAnalysisReport
            .i_2
            .b_2
            .a_2
            .b_3
            .builder()
            .setNdkPayload(ndkPayload)
            .setAppExitInfo(appExitInfo)
            .build();
    }

    /**
     * Execution section for Java crashes: the thread list from buildThreads plus the converted
     * exception chain, both using the caller's importance.
     */
    public final CrashAnalysisReport.i_2.b_2.a_2.b_3 buildJavaExecution(ThrowableInfo throwableInfo, Thread thread, int importance, int maxChainedExceptions, boolean includeAllThreads)
    {
        return CrashAnalysisReport
            .i_2
            .b_2
            .a_2
            .b_3
            .builder()
            .setThreads(buildThreads(throwableInfo, thread, importance, includeAllThreads))
            .setException(buildException(throwableInfo, importance, maxChainedExceptions))
            .build();
    }

    /**
     * App section for ANR events, whose execution holds only the exit info and whose process
     * details come from the caller rather than the live process.
     */
    public final CrashAnalysisReport.i_2.b_2.a_2 buildAnrApp(int orientation, CrashAnalysisReport.b_2 appExitInfo,
        CrashAnalysisReport.i_2.b_2.a_2.c_2 processDetails)
    {
        boolean current = false;
        // appExitInfo is read without a null check, so callers must pass a non-null record;
        // importance 100 gives background false, any other value true.
        if (appExitInfo.getImportance() != 100) {
            current = true;
        }
        return CrashAnalysisReport
            .i_2
            .b_2
            .a_2
            .builder()
            .setBackground(current)
            .setCurrentProcessDetails(processDetails)
            .setUiOrientation(orientation)
            .setExecution(buildAppExitExecution(appExitInfo))
            .build();
    }

    /**
     * App section for native events; unlike buildAnrApp it accepts a null appExitInfo.
     */
    public final CrashAnalysisReport.i_2.b_2.a_2 buildNativeApp(int orientation, CrashAnalysisReport.f_2 ndkPayload,
        CrashAnalysisReport.b_2 appExitInfo,
        CrashAnalysisReport.i_2.b_2.a_2.c_2 processDetails)
    {
        boolean current = false;
        // Without exit info the event is reported with background false; with it, any importance
        // other than 100 marks it background.
        if ((appExitInfo != null) && (appExitInfo.getImportance() != 100))
        {
            current = true;
        }
        return CrashAnalysisReport
            .i_2
            .b_2
            .a_2
            .builder()
            .setBackground(current)
            .setCurrentProcessDetails(processDetails)
            .setUiOrientation(orientation)
            .setExecution(buildNativeExecution(ndkPayload, appExitInfo))
            .build();
    }

    /**
     * App section for Java events, reading process details from the running process at build time
     * and also adding the app's process details.
     */
    public final CrashAnalysisReport.i_2.b_2.a_2 buildJavaApp(int orientation, ThrowableInfo throwableInfo, Thread thread, int importance, int maxChainedExceptions, boolean includeAllThreads)
    {
        CrashAnalysisReport.i_2.b_2.a_2.c_2 processDetails = ProcessDetailsProvider.getCurrentProcessDetails(context);
        Boolean background = null;
        // Background stays null when the importance is 0 or below, leaving it unknown; otherwise
        // 100 gives false and any other positive value true.
        if (processDetails.getImportance() > 0)
        {
            background = processDetails.getImportance() != 100;
        }
        return CrashAnalysisReport
            .i_2
            .b_2
            .a_2
            .builder()
            .setBackground((Boolean)background)
            .setCurrentProcessDetails(processDetails)
            .setAppProcessDetails(ProcessDetailsProvider.getAppProcessDetails(context))
            .setUiOrientation(orientation)
            .setExecution(buildJavaExecution(throwableInfo, thread, importance, maxChainedExceptions, includeAllThreads))
            .build();
    }

    /**
     * Device section for events, capturing runtime state (battery, proximity, memory and disk
     * use), unlike buildDeviceInfo's hardware and build facts.
     */
    public final CrashAnalysisReport.i_2.b_2.c_2 buildDevice(int orientation)
    {
        BatteryInfo batteryInfo = BatteryInfo.get(context); // get battery info
        Float batteryLevelFloat = batteryInfo.getBatteryLevel();
        Double batteryLevel = null;
        if (batteryLevelFloat != null)
        {
            // A missing battery level stays null rather than defaulting to 0; a present one is
            // widened from Float to Double.
            batteryLevel = Double.valueOf(batteryLevelFloat.doubleValue());
        }
        int batteryState = batteryInfo.getBatteryVelocity();
        boolean isProximityOn = DeviceUtils.isProximityOn(context); // get sensors info: proximity
        // Used RAM is total minus available, passed through nonNegative so that available
        // exceeding total gives 0.
        long ramUsed = nonNegative(DeviceUtils.getTotalRam(context) - DeviceUtils.getAvailableRam(context)); // get memory info: ram
        long diskUsed = DeviceUtils.getUsedDiskSpace(Environment.getDataDirectory().getPath());

        return CrashAnalysisReport
            .i_2
            .b_2
            .c_2
            .builder()
            .setBatteryLevel(batteryLevel)
            .setBatteryVelocity(batteryState)
            .setProximityOn(isProximityOn)
            .setOrientation(orientation)
            .setRamUsed(ramUsed)
            .setDiskUsed(diskUsed)
            .build();
    }

    /**
     * Strips every non-alphanumeric character and lowercases the rest:
     * "123E4567-E89B-12D3-A456-426614174000" becomes "123e4567e89b12d3a456426614174000", 36
     * characters down to 32.
     */
    public final String normalizeId(String id)
    {
        return nonAlnumPattern.matcher(id).replaceAll("").toLowerCase(Locale.US);
    }

    /**
     * Lists the crashing thread first, with the throwable's stack trace and the caller's
     * importance. When includeAllThreads is set, every other live thread follows with its trace
     * passed through stackFilter.
     */
    public final List buildThreads(ThrowableInfo throwableInfo,
        Thread thread,
        int importance,
        boolean includeAllThreads)
    {
        ArrayList threads = new ArrayList();
        threads.add(buildThreadInfo(thread, throwableInfo.stackTrace, importance));
        if (includeAllThreads) {
            for (Map.Entry entry : Thread.getAllStackTraces().entrySet())
            {
                Thread otherThread = (Thread)entry.getKey();
                // Skips the crashing thread, already added above, so it is not listed twice.
                if (!otherThread.equals(thread)) {
                    threads.add(buildThread(otherThread, stackFilter.filter((StackTraceElement[])entry.getValue())));
                }
            }
        }
        // The returned list is read-only, and the other threads keep the iteration order of the
        // map from Thread.getAllStackTraces.
        return Collections.unmodifiableList(threads);
    }

    /**
     * Converts each element in order, giving every frame a fresh builder preset with the same
     * importance.
     */
    public final List buildFrames(StackTraceElement[] stackTrace, int importance)
    {
        ArrayList frames = new ArrayList();
        int i = stackTrace.length;
        for (int j = 0; j < i; j++) {
            frames.add(buildFrame(stackTrace[j], CrashAnalysisReport.i_2.b_2.a_2.b_3.c_2.b_4.builder().setImportance(importance)));
        }
        List result;
        // An empty trace yields null instead of an empty list, leaving the frames field unset;
        // non-empty results are read-only.
        if (frames.isEmpty()) {
            result = null;
        } else {
            result = Collections.unmodifiableList(frames);
        }
        return result;
    }

    /**
     * Compresses data into a complete in-memory GZIP byte array; an IOException propagates, and
     * collectLogcat catches it.
     */
    public final byte[] gzip(byte[] data)
            throws IOException
    {
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
             GZIPOutputStream gzip = new GZIPOutputStream(outputStream)) {
            gzip.write(data);
            // finish() writes the remaining compressed data and the GZIP trailer into
            // outputStream; reading the bytes before it would give an incomplete stream.
            gzip.finish();
            return outputStream.toByteArray();
        }
    }

    /**
     * Execution section holding only the exit info, used for ANR events.
     */
    public final CrashAnalysisReport.i_2.b_2.a_2.b_3 buildAppExitExecution(CrashAnalysisReport.b_2 appExitInfo)
    {
        return CrashAnalysisReport.
            i_2.
            b_2.
            a_2.
            b_3.
            builder().
            setAppExitInfo(appExitInfo).
            build();
    }

    /**
     * Payload with the caller's identifier and start time, attached to the envelope in
     * buildReport.
     */
    public final CrashAnalysisReport.i_2 buildPayload(String identifier, long startedAt)
    {
        return CrashAnalysisReport.
            i_2.
            builder().
            setStartedAt(startedAt).
            setIdentifier(identifier).
            build();
    }

    /**
     * Captures recent logcat output for Java events only and returns it gzipped; any other type,
     * and any failure while starting, reading or compressing, yields null.
     */
    public final byte[] collectLogcat(String type)
    {
        if (!"java".equals(type)) {
            return null;
        }
        ProcessBuilder process = new ProcessBuilder();
        // -d dumps the existing buffer and exits, so the read loop reaches end of stream; -v
        // threadtime sets the line format and -t 1000 keeps the most recent 1000 lines.
        process.command(new String[] { "logcat", "-d", "-v", "threadtime", "-t", "1000" });
        BufferedReader reader = null;
        Process p = null;
        try
        {
            p = process.start();
            reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            StringBuilder log = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                log.append(line).append("\n");
            }
            // Lines are rejoined with newlines and encoded with the platform default charset
            // before compression.
            byte[] result = gzip(log.toString().getBytes());
            return result;
        }
        catch (Throwable e) {}finally
        {
            // Runs on success and failure alike: the reader is closed and the logcat process
            // destroyed so it does not outlive the call.
            DeviceUtils.closeQuietly(reader);
            if (p != null) {
                p.destroy();
            }
        }
        return null;
    }

    /**
     * Name comes from identity, and build, version, channel and development platform come from
     * appMetadata, queried afresh on each call.
     */
    public final CrashAnalysisReport.a_2 buildAppInfo()
    {
        boolean debuggable = false;
        try
        {
            // Debuggable comes from the FLAG_DEBUGGABLE bit; if reading the application info
            // throws, the app is reported as not debuggable.
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                debuggable = true;
            }
        }
        catch (Exception e)
        {
        }
        return CrashAnalysisReport
            .a_2
            .builder()
            .setName(identity.getAppName())
            .setBuild(appMetadata.build)
            .setVersion(appMetadata.version)
            .setChannel(appMetadata.channel)
            .setDebuggable(debuggable)
            .setDevelopmentPlatform(appMetadata.developmentPlatformProvider.getDevelopmentPlatform())
            .setDevelopmentPlatformVersion(appMetadata.developmentPlatformProvider.getDevelopmentPlatformVersion())
            .build();
    }

    /**
     * Device section for the envelope: OS, model, architecture, core count, total RAM, data
     * partition size, emulator, state and rooted checks.
     */
    public final CrashAnalysisReport.e_2 buildDeviceInfo()
    {
        StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
        int arch = getCpuArch();
        int cores = Runtime.getRuntime().availableProcessors();
        long ram = DeviceUtils.getTotalRam(context);
        // The block count is cast to long before multiplying so large partitions do not overflow
        // int: 10,000,000 blocks of 4,096 bytes give 40,960,000,000, far beyond 2,147,483,647.
        long diskSpace = (long)fs.getBlockCount() * fs.getBlockSize();
        boolean simulator = DeviceUtils.isEmulator();
        int state = DeviceUtils.getDeviceState();
        String manufacturer = Build.MANUFACTURER;
        String modelClass = Build.PRODUCT;

        return CrashAnalysisReport
            .e_2
            .builder()
            .setVersion(Build.VERSION.RELEASE)
            .setBrand(Build.BRAND)
            .setModel(Build.MODEL)
            .setOs("Android")
            .setLanguage(DeviceUtils.getLanguage())
            .setResolution(DeviceUtils.getResolution(context))
            .setArch(arch)
            .setCores(cores)
            .setRam(ram)
            .setDiskSpace(diskSpace)
            .setSimulator(simulator)
            .setState(state)
            .setManufacturer(manufacturer)
            .setModelClass(modelClass)
            .setJailbroken(DeviceUtils.isRooted())
            .build();
    }

    /**
     * Memory details of the current process only; returns null when the system returns no entry
     * for the pid.
     */
    public final CrashAnalysisReport.i_2.b_2.d_2 buildMemoryInfo()
    {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        int mypid = android.os.Process.myPid();
        Debug.MemoryInfo[] memoryInfos = am.getProcessMemoryInfo(new int[]{ mypid});
        if ((memoryInfos != null) && (memoryInfos.length > 0) ){
            Debug.MemoryInfo info = memoryInfos[0];
            StringBuilder memStat = new StringBuilder();
            // Each memory stat becomes one line of key, tab, value, in the map's iteration order.
            Map<String ,String> statMap = info.getMemoryStats();
            Set<Map.Entry<String, String>> stat = statMap.entrySet();
            for ( Map.Entry<String, String> s : stat ){
                memStat.append(s.getKey());
                memStat.append("\t");
                memStat.append(s.getValue());
                memStat.append("\n");
            }

            return CrashAnalysisReport
                .i_2
                .b_2
                .d_2
                .builder()
                .setDalvikPrivateDirty(info.dalvikPrivateDirty)
                .setDalvikPss(info.dalvikPss)
                .setDalvikSharedDirty(info.dalvikSharedDirty)
                .setNativePrivateDirty(info.nativePrivateDirty)
                .setNativePss(info.nativePss)
                .setNativeSharedDirty(info.nativeSharedDirty)
                .setOtherPrivateDirty(info.otherPrivateDirty)
                .setOtherPss(info.otherPss)
                .setOtherSharedDirty(info.otherSharedDirty)
                .setMemoryStat(memStat.toString())
                .setTotalSwappablePss(info.getTotalSwappablePss())
                .setTotalSharedDirty(info.getTotalSharedDirty())
                .setTotalSharedClean(info.getTotalSharedClean())
                .setTotalPss(info.getTotalPss())
                .setTotalPrivateDirty(info.getTotalPrivateDirty())
                .setTotalPrivateClean(info.getTotalPrivateClean())
                .build();
        }
        return null;
    }

    /**
     * Fixed SDK name and version; the name matches the product id returned by
     * CrashAnalysisProduct.
     */
    public final CrashAnalysisReport.h_2 buildSdkInfo()
    {
        return CrashAnalysisReport
            .h_2
            .builder()
            .setName("crashAnalysis")
            .setVersion("3.2.0")
            .build();
    }

    /**
     * Builds one Java crash event; importance and maxChainedExceptions are passed down to thread
     * and exception conversion, and includeAllThreads adds every other thread's stack.
     */
    public CrashAnalysisReport.i_2.b_2 buildJavaEvent(Throwable throwable,
        Thread thread,
        String type,
        long timestamp,
        int importance,
        int maxChainedExceptions,
        boolean includeAllThreads)
    {
        // Orientation is read once so the app and device sections report the same value.
        int orientation = (context.getResources().getConfiguration()).orientation;
        // The throwable is converted once, with stackFilter supplied, and that one object feeds
        // both the thread list and the exception chain.
        ThrowableInfo throwableInfo = ThrowableInfo.from(throwable, stackFilter);

        // Memory may be null when unavailable, and logcat is filled only when type is "java".
        return CrashAnalysisReport
            .i_2
            .b_2
            .builder()
            .setType(type)
            .setTimestamp(timestamp)
            .setApp(buildJavaApp(orientation, throwableInfo, thread, importance, maxChainedExceptions, includeAllThreads))
            .setDevice(buildDevice(orientation))
            .setMemory(buildMemoryInfo())
            .setLogcat(collectLogcat(type))
            .build();
    }

    /**
     * Completes the envelope from createBaseReport with a new payload, so each call gets its own
     * uuid.
     */
    public CrashAnalysisReport buildReport(String identifier, long startedAt)
    {
        return createBaseReport().setPayload(buildPayload(identifier, startedAt)).build();
    }

    /**
     * ANR event timestamped from appExitInfo, which must therefore be non-null; the app section
     * gets a copy of it, and no memory or logcat is added.
     */
    public CrashAnalysisReport.i_2.b_2 buildAnrEvent(CrashAnalysisReport.b_2 appExitInfo, CrashAnalysisReport.i_2.b_2.a_2.c_2 processDetails)
    {
        int orientation = (context.getResources().getConfiguration()).orientation;
        return CrashAnalysisReport
            .i_2
            .b_2
            .builder()
            .setType("anr")
            .setTimestamp(appExitInfo.getTimestamp())
            .setApp(buildAnrApp(orientation, copyAppExitInfo(appExitInfo), processDetails))
            .setDevice(buildDevice(orientation))
            .build();
    }

    /**
     * Native event that allows a null appExitInfo: then the timestamp argument is used and the app
     * section carries no exit info.
     */
    public CrashAnalysisReport.i_2.b_2 buildNativeEvent(long timestamp, CrashAnalysisReport.f_2 ndkPayload,
        CrashAnalysisReport.b_2 appExitInfo,
        CrashAnalysisReport.i_2.b_2.a_2.c_2 processDetails)
    {
        int orientation = (context.getResources().getConfiguration()).orientation;

        return CrashAnalysisReport
            .i_2
            .b_2
            .builder()
            .setType("native")
            .setTimestamp(appExitInfo != null ? appExitInfo.getTimestamp() : timestamp)
            .setApp(buildNativeApp(orientation, ndkPayload, copyAppExitInfo(appExitInfo), processDetails))
            .setDevice(buildDevice(orientation))
            .build();
    }
}
