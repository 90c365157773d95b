/*
 * Installs thread, VM and performance violation detectors and reports sampled violations as error
 * reports. start runs once: it loads per-type sampling rules, either cached or a built-in default,
 * and asks a remote setting service for fresh rules. It then registers an observer and the three
 * detection policies. Each violation is checked against samplingRateMap: a hit becomes an
 * ErrorReport and is sent, and a miss is only logged. Remote rules replace the map as soon as they
 * parse and are cached for the next start.
 */
package app.velbelio;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import app.plugin.AliHaParam;
import app.plugin.AppPlugin;

import com.alibaba.ha.adapter.Plugin;
import com.alibaba.ha.bizerrorreporter.module.AggregationType;
import com.alibaba.sdk.android.settingservice.EmasSettingService;
import com.alibaba.sdk.android.settingservice.SettingCallback;
import com.taobao.monitor.olympic.OlympicPerformanceCompat;
import com.taobao.monitor.olympic.OlympicThreadCompat;
import com.taobao.monitor.olympic.OlympicVmCompat;
import com.taobao.monitor.olympic.ViolationError;
import com.taobao.monitor.olympic.common.ActivityManagerProxy;
import com.taobao.monitor.olympic.common.Global;
import com.taobao.monitor.olympic.logger.Logger;
import com.taobao.monitor.olympic.plugins.strictmode.ViolationSubject;

import sampling.SamplingRule;
import reporter.ErrorReportCore;
import report.ErrorReport;
import config.OlympicConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OlympicStrictModePlugin implements AppPlugin {

    public static final String TAG = "OlympicPlugin";

    /**
     * Guards start so rules and policies are set up at most once per instance; it flips before the
     * work, so a start that throws is not retried.
     */
    public AtomicBoolean enabling = new AtomicBoolean(false);

    /**
     * Maps a violation type to its rule. It stays null until a parse succeeds, and new rules
     * replace the whole map rather than editing it.
     */
    public Map<String, SamplingRule> samplingRateMap = null;

    /**
     * Each ratio is [range, hits]. parseSamplingRates turns [500,1] into max ceil 500, ceil 1 and
     * floor 0, so about one main-thread IO violation in 500 is reported.
     */
    public static final String DEFAULT_SAMPLE = "{\"filterConfigs\":[" +
            "{\"type\":\"HA_RESOURCE_LEAK\",\"ratio\":[1000,1]}," +
            "{\"type\":\"HA_MAIN_THREAD_IO\",\"ratio\":[500,1]}," +
            "{\"type\":\"HA_BIG_BITMAP\",\"ratio\":[200,1]}," +
            "{\"type\":\"HA_MAIN_THREAD_BLOCK\",\"ratio\":[100,1]}," +
            "{\"type\":\"HA_MEM_LEAK\",\"ratio\":[50,1]}" +
            "]}";

    /**
     * Draws rd from 0 to sampling_max_ceil - 1 and hits when floor <= rd < ceil; with floor 0 and
     * ceil 1, only rd == 0 hits. A max ceil of zero or below makes nextInt throw
     * IllegalArgumentException.
     */
    public final boolean isSampled(SamplingRule samplingRule) {
        Random random = new Random();
        int rd = random.nextInt(samplingRule.sampling_max_ceil);
        return rd >= samplingRule.sampling_floor && rd < samplingRule.sampling_ceil;
    }

    /**
     * Types with no rule are always reported; the map must already have been loaded when this
     * runs.
     */
    public final boolean shouldSample(String bizType) {
        SamplingRule rule = samplingRateMap.get(bizType);
        if (rule != null) {
            return isSampled(rule);
        }

        return true;
    }

    public final void initPolicies(Context context, boolean initAsync) {
        Global.instance().setContext(context);
        ActivityManagerProxy.instance(initAsync);
        Logger.setDebug(OlympicConfig.getInstance().isOpenDebug());
        ViolationSubject.instance().setObserver(new ViolationSubject.Observer() {
            @Override
            public void onViolation(ViolationError error) {
                // Sampling is decided once per violation; the rule is looked up again only to log
                // its ratio.
                if (shouldSample(error.getType())) {
                    SamplingRule rule = samplingRateMap.get(error.getType());
                    Logger.d(TAG, "hit sample, type: " + error.getType() + ", sample rate: " + ( rule != null ? rule.sampling_rate : "default [1, 1]"));
                    Context context = Global.instance().context();
                    ErrorReport errorReport = buildErrorReport(error);
                    ErrorReportCore.getInstance().send(context, errorReport);
                } else {
                    SamplingRule rule = samplingRateMap.get(error.getType());
                    Logger.d(TAG, "not hit sample, type: " + error.getType() + ", sample rate: " + ( rule != null ? rule.sampling_rate : "default [1, 1]"));
                }
            }

            // The sample_ratio arg records how far this type was thinned, or [1,1] when it has no
            // rule.
            public final ErrorReport buildErrorReport(ViolationError error) {
                ErrorReport report = new ErrorReport();
                String bizType = error.getType();
                report.businessType = bizType;
                int errorType = typeToErrorCode(bizType);
                report.errorType = errorType;
                Throwable throwable = error.getThrowable();
                String stack = error.getStackTrace();
                if (throwable != null || !TextUtils.isEmpty(stack)) {
                    // 堆栈聚合
                    report.aggregationType = AggregationType.STACK;
                } else {
                    // 内容聚合
                    report.aggregationType = AggregationType.CONTENT;
                }
                // Type plus uptime gives ids such as HA_MEM_LEAK123456.
                report.exceptionId = report.businessType + SystemClock.uptimeMillis();
                report.exceptionCode = messageWithoutUid(error);
                // A throwable carries its own detail, so text detail is added only when there is
                // none.
                if (throwable == null) {
                    report.exceptionDetail = stackOrMessage(error); // 原始异常详细
                }
                report.throwable = throwable; // 原始异常对象
                report.thread = null;  // 异常线程对象
                report.exceptionVersion = "1.0.0";
                report.exceptionArg1 = "arg1";  // 扩展字段
                report.exceptionArg2 = "arg2";  // 扩展字段
                report.exceptionArg3 = "arg3";  // 扩展字段

                Map<String, String> args = new HashMap<>();
                SamplingRule rule = samplingRateMap.get(error.getType());
                args.put("sample_ratio", rule != null ? rule.sampling_rate : "[1,1]");
                report.args = args;

                return report;
            }

            // Unknown types match no case and map to 0.
            public final int typeToErrorCode(String bizType) {
                int errorCode = 0;
                switch (bizType) {
                    case "HA_SECURITY_GUARD":
                        errorCode = 11;
                        break;
                    case "HA_RESOURCE_LEAK":
                        errorCode = 9;
                        break;
                    case "HA_BIG_BITMAP":
                        errorCode = 7;
                        break;
                    case "HA_MAIN_THREAD_IO":
                        errorCode = 6;
                        break;
                    case "HA_MAIN_THREAD_BLOCK":
                        errorCode = 5;
                        break;
                    case "HA_MEM_LEAK":
                        errorCode = 4;
                        break;
                }
                return errorCode;
            }

            // Falls back to the message when the stack trace is null or empty.
            public final String stackOrMessage(ViolationError error) {
                String stackDetail = error.getStackTrace();
                return TextUtils.isEmpty(stackDetail) ? error.getMessage() : stackDetail;
            }

            // Masks the nine characters starting at UID and the one before them: "denied to UID
            // 10234 now" becomes "denied to UID XXXXX  now".
            public final String messageWithoutUid(ViolationError error) {
                String originMsg = error.getExceptionMessage();
                if (originMsg != null) {
                    int index = originMsg.indexOf("UID");
                    if (index != -1) {
                        // If UID opens the message, or fewer than nine characters follow its
                        // start, substring throws. The error goes to Logger, and the message is
                        // returned unmasked.
                        try {
                            originMsg = originMsg.substring(0, index - 1) + " UID XXXXX " + originMsg.substring(index + 9);
                        } catch (Exception e) {
                            Logger.throwException(e);
                        }
                    }
                }
                return originMsg;
            }
        });

        OlympicThreadCompat.Policy.Builder threadPolicy = new OlympicThreadCompat.Policy.Builder();
        threadPolicy.detectCustomSlowCalls()
                .detectResourceMismatches()
                .detectUnbufferedIo();
        // Log penalties are added only in debug mode; the same check guards the VM and performance
        // policies below.
        if (OlympicConfig.getInstance().isOpenDebug()) {
            threadPolicy.penaltyLog();
        }
        OlympicThreadCompat.setPolicy(threadPolicy.build());

        OlympicVmCompat.Policy.Builder vmPolicy = new OlympicVmCompat.Policy.Builder();
        vmPolicy.detectNonSdkApiUsage()
                .detectContentUriWithoutPermission()
                .detectLeakedClosableObjects()
                .detectLeakedRegistrationObjects()
                .detectLeakedSqlLiteObjects();

        if (OlympicConfig.getInstance().isOpenDebug()) {
            vmPolicy.penaltyLog();
        }
        OlympicVmCompat.setPolicy(vmPolicy.build());

        OlympicPerformanceCompat.Policy.Builder appPolicy = new OlympicPerformanceCompat.Policy.Builder();
        appPolicy.detectActivityLeaked()
                .detectMainThreadBlocked()
                .detectMultiBindService()
                .detectMultiRegisterReceiver()
                .detectOverBitmap();

        if (OlympicConfig.getInstance().isOpenDebug()) {
            appPolicy.penaltyLog();
        }
        OlympicPerformanceCompat.setPerformancePolicy(appPolicy.build());
    }

    public final void loadSamplingRate(AliHaParam param) {
        // A cached value exists only after a remote fetch has parsed; otherwise the built-in
        // default is used.
        SharedPreferences pref = param.context.getSharedPreferences("emas_crash_sample", Context.MODE_PRIVATE);
        String ratesStr = pref.getString("crash_sampling_rate", DEFAULT_SAMPLE);
        parseSamplingRates(ratesStr);

        // Local rules apply first, so sampling works at once; the remote callback may replace them
        // later.
        fetchRemoteSamplingRate(param);
    }

    /**
     * Swaps in a fresh map only when filterConfigs is a non-empty array. In any other case, or on
     * a JSON error, it returns false and keeps the current map.
     */
    public final boolean parseSamplingRates(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }

        try {
            JSONObject json = new JSONObject(text);
            JSONArray filterConfigs = json.optJSONArray("filterConfigs");
            if (filterConfigs != null && filterConfigs.length() > 0) {
                Map<String, SamplingRule> tempSamplingRateMap = new HashMap<>();
                for (int i = 0; i != filterConfigs.length(); ++i) {
                    JSONObject config = filterConfigs.optJSONObject(i);
                    if (config == null) {
                        continue;
                    }
                    String type = config.optString("type");
                    JSONArray ratio = config.optJSONArray("ratio");
                    // Entries without a type or a two-element ratio are skipped; a later entry
                    // with the same type replaces an earlier one.
                    if (TextUtils.isEmpty(type) || ratio == null || ratio.length() != 2) {
                        continue;
                    }

                    SamplingRule samplingRule = new SamplingRule();
                    samplingRule.sampling_rate = ratio.toString();
                    // A non-numeric element throws JSONException here, which abandons the whole
                    // parse and leaves the old map in place.
                    samplingRule.sampling_max_ceil = ratio.getInt(0);
                    samplingRule.sampling_ceil = ratio.getInt(1);
                    samplingRule.sampling_floor = 0;

                    tempSamplingRateMap.put(type, samplingRule);
                }
                // If every entry was skipped, the map is empty and true is returned, so every type
                // gets reported.
                samplingRateMap = tempSamplingRateMap;
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void fetchRemoteSamplingRate(final AliHaParam param) {
        EmasSettingService settingService = EmasSettingService.getInstance(param.appKey, "crash");
        settingService
                .setAppSecret(param.appSecret)
                .setContext(param.context)
                .setApplication(param.application);
        settingService.getObject("crash_sampling_rate", String.class, new SettingCallback<String>() {
            @Override
            public void onSuccess(String key, String data) {
                // Data is cached only after it parses, so a malformed remote value is neither
                // applied nor stored.
                if (!TextUtils.isEmpty(data)) {
                    if (parseSamplingRates(data)) {
                        SharedPreferences pref = param.context.getSharedPreferences("emas_crash_sample", Context.MODE_PRIVATE);
                        pref.edit().putString("crash_sampling_rate", data).apply();
                    }
                }
            }

            @Override
            public void onFail() {
            }
        });
    }

    @Override
    public String getName() {
        return Plugin.olympic.name();
    }

    @Override
    public void start(AliHaParam param) {
        Context context = param.context;

        if (context == null) {
            Log.i("AliHaAdapter", "init olympic failed. context is null.");
            return;
        }

        try {
            // Rules load before the policies are installed, so samplingRateMap is set before the
            // observer is registered.
            if (enabling.compareAndSet(false, true)) {
                loadSamplingRate(param);
                initPolicies(context, param.initAsync);
            }
        } catch (Exception e) {
            Log.i("AliHaAdapter", "init olympic exception. " + e.getMessage());
        }
    }
}
