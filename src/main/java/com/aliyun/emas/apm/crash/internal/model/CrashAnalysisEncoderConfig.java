/*
 * Turns a crash analysis report object tree into named fields for a generic object encoder
 * library. configure is the index of the file. It pairs each model type with a stateless singleton
 * encoder, once under its interface nested in CrashAnalysisReport and once under a concrete class.
 * Each nested encoder class writes one model type as a flat list of named fields. Child objects
 * and lists such as sdk, device, events, threads and frames are passed back to the context
 * unexpanded, so their fields are written only where an encoder was registered for their type.
 * configure must therefore be applied to a builder before any report is encoded through it.
 */
package com.aliyun.emas.apm.crash.internal.model;

import encoderconfig.Configurator;
import encoderconfig.EncoderConfig;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import java.io.IOException;

/**
 * Holds no fields beyond the constant below. The builder passed to configure is the only thing it
 * changes, so one shared INSTANCE covers every caller.
 */
public final class CrashAnalysisEncoderConfig implements Configurator {
  /**
   * Typed as Configurator rather than this class, so callers depend only on the configure contract
   * and can pass this value wherever a Configurator is accepted.
   */
  public static final Configurator INSTANCE = new CrashAnalysisEncoderConfig();

  // Each encoder is registered for the model interface and for its implementation class.
  @Override
  public void configure(EncoderConfig configBuilder) {
    // Root of the tree, where encoding of a whole report begins. With both lines present, a lookup
    // keyed on the declared interface and a lookup keyed on the runtime class of a
    // CrashAnalysisReportImpl value both reach CrashAnalysisReportEncoder.INSTANCE.
    configBuilder.registerEncoder(CrashAnalysisReport.class, CrashAnalysisReportEncoder.INSTANCE);
    configBuilder.registerEncoder(CrashAnalysisReportImpl.class, CrashAnalysisReportEncoder.INSTANCE);

    configBuilder.registerEncoder(CrashAnalysisReport.Sdk.class, SdkEncoder.INSTANCE);
    // Concrete classes are listed one by one with their exact names, not matched by pattern. A new
    // model type needs its own pair of lines here, naming both its interface and its
    // implementation class.
    configBuilder.registerEncoder(AutoValueSdk.class, SdkEncoder.INSTANCE);

    configBuilder.registerEncoder(CrashAnalysisReport.App.class, AppEncoder.INSTANCE);
    // App's concrete class is AppInfo2, unlike the AutoValue-prefixed names around it. If that
    // implementation class is renamed or replaced, this line must change with it, or App values of
    // the new class will not match this registration.
    configBuilder.registerEncoder(AppInfo2.class, AppEncoder.INSTANCE);

    configBuilder.registerEncoder(CrashAnalysisReport.Device.class, DeviceEncoder.INSTANCE);
    configBuilder.registerEncoder(AutoValueDevice.class, DeviceEncoder.INSTANCE);

    configBuilder.registerEncoder(CrashAnalysisReport.User.class, UserEncoder.INSTANCE);
    configBuilder.registerEncoder(AutoValueUser.class, UserEncoder.INSTANCE);

    // The interface is Network2 while the encoder is NetworkEncoder. Names in this file do not
    // follow one pattern, so grep for the interface name rather than guessing the encoder name
    // from it.
    configBuilder.registerEncoder(CrashAnalysisReport.Network2.class, NetworkEncoder.INSTANCE);
    configBuilder.registerEncoder(AutoValueNetwork.class, NetworkEncoder.INSTANCE);

    configBuilder.registerEncoder(CrashAnalysisReport.Session.class, SessionEncoder.INSTANCE);
    configBuilder.registerEncoder(AutoValueSession.class, SessionEncoder.INSTANCE);

    // Deeper types are registered under their full nested path, such as Session.Log2 and
    // Session.Event2. No class appears twice in this method, so no pair here competes with another
    // and the order of pairs does not decide which encoder is used.
    configBuilder.registerEncoder(CrashAnalysisReport.Session.Log2.class, LogEncoder.INSTANCE);
    configBuilder.registerEncoder(AutoValueLog.class, LogEncoder.INSTANCE);

    configBuilder.registerEncoder(CrashAnalysisReport.Session.Event2.class, EventEncoder.INSTANCE);
    configBuilder.registerEncoder(AutoValueEvent.class, EventEncoder.INSTANCE);

    configBuilder.registerEncoder(CrashAnalysisReport.Session.Event2.EventApp.class, EventAppEncoder.INSTANCE);
    configBuilder.registerEncoder(AutoValueEventApp.class, EventAppEncoder.INSTANCE);

    // Execution, Thread, Frame and Exception form the stack-trace branch. ExecutionEncoder hands
    // threads and exception to the context, ThreadEncoder and ExceptionEncoder hand frames on, and
    // FrameEncoder ends the chain with plain values.
    configBuilder.registerEncoder(CrashAnalysisReport.Session.Event2.EventApp.Execution.class, ExecutionEncoder.INSTANCE);
    configBuilder.registerEncoder(AutoValueExecution.class, ExecutionEncoder.INSTANCE);

    configBuilder.registerEncoder(CrashAnalysisReport.Session.Event2.EventApp.Execution.Thread.class, ThreadEncoder.INSTANCE);
    configBuilder.registerEncoder(AutoValueThread.class, ThreadEncoder.INSTANCE);

    configBuilder.registerEncoder(CrashAnalysisReport.Session.Event2.EventApp.Execution.Thread.Frame.class, FrameEncoder.INSTANCE);
    configBuilder.registerEncoder(AutoValueFrame.class, FrameEncoder.INSTANCE);

    configBuilder.registerEncoder(CrashAnalysisReport.Session.Event2.EventApp.Execution.Exception.class, ExceptionEncoder.INSTANCE);
    configBuilder.registerEncoder(AutoValueException.class, ExceptionEncoder.INSTANCE);

    // AppExitInfo and BuildIdMapping hang off Execution through its appExitInfo field, even though
    // their interfaces are nested directly under CrashAnalysisReport and not under Execution.
    configBuilder.registerEncoder(CrashAnalysisReport.AppExitInfo.class, AppExitInfoEncoder.INSTANCE);
    configBuilder.registerEncoder(AutoValueAppExitInfo.class, AppExitInfoEncoder.INSTANCE);

    configBuilder.registerEncoder(CrashAnalysisReport.AppExitInfo.BuildIdMapping.class, BuildIdMappingEncoder.INSTANCE);
    configBuilder.registerEncoder(AutoValueBuildIdMapping.class, BuildIdMappingEncoder.INSTANCE);

    // NdkPayload and NdkPayloadFile are also nested directly under CrashAnalysisReport but are
    // reached through Execution's ndkPayload field. The file entries inside a payload need the
    // second registration below.
    configBuilder.registerEncoder(CrashAnalysisReport.NdkPayload.class, NdkPayloadEncoder.INSTANCE);
    configBuilder.registerEncoder(AutoValueNdkPayload.class, NdkPayloadEncoder.INSTANCE);

    configBuilder.registerEncoder(CrashAnalysisReport.NdkPayload.NdkPayloadFile.class, NdkPayloadFileEncoder.INSTANCE);
    configBuilder.registerEncoder(AutoValueNdkPayloadFile.class, NdkPayloadFileEncoder.INSTANCE);

    configBuilder.registerEncoder(CrashAnalysisReport.CustomAttribute.class, CustomAttributeEncoder.INSTANCE);
    configBuilder.registerEncoder(AutoValueCustomAttribute.class, CustomAttributeEncoder.INSTANCE);

    // ProcessDetails, EventDevice, Memory and the rollout types are the other object-valued
    // branches under an event. Each one is written only through the pair registered for it here.
    configBuilder.registerEncoder(CrashAnalysisReport.Session.Event2.EventApp.ProcessDetails.class, ProcessDetailsEncoder.INSTANCE);
    configBuilder.registerEncoder(AutoValueProcessDetails.class, ProcessDetailsEncoder.INSTANCE);

    configBuilder.registerEncoder(CrashAnalysisReport.Session.Event2.EventDevice.class, EventDeviceEncoder.INSTANCE);
    configBuilder.registerEncoder(AutoValueEventDevice.class, EventDeviceEncoder.INSTANCE);

    configBuilder.registerEncoder(CrashAnalysisReport.Session.Event2.Memory.class, MemoryEncoder.INSTANCE);
    configBuilder.registerEncoder(AutoValueMemory.class, MemoryEncoder.INSTANCE);

    configBuilder.registerEncoder(CrashAnalysisReport.Session.Event2.Rollouts.class, RolloutsEncoder.INSTANCE);
    configBuilder.registerEncoder(AutoValueRollouts.class, RolloutsEncoder.INSTANCE);

    configBuilder.registerEncoder(CrashAnalysisReport.Session.Event2.RolloutAssignment.class, RolloutAssignmentEncoder.INSTANCE);
    configBuilder.registerEncoder(AutoValueRolloutAssignment.class, RolloutAssignmentEncoder.INSTANCE);

    // RolloutVariant is the deepest type in the rollout branch: Event2 → Rollouts →
    // RolloutAssignment → RolloutVariant. Its encoder adds only getter values and hands no further
    // model objects on.
    configBuilder.registerEncoder(CrashAnalysisReport.Session.Event2.RolloutAssignment.RolloutVariant.class, RolloutVariantEncoder.INSTANCE);
    configBuilder.registerEncoder(AutoValueRolloutVariant.class, RolloutVariantEncoder.INSTANCE);
  }

  /**
   * Writes one variant as two identifier fields. It is reached when RolloutAssignmentEncoder adds
   * its rolloutVariant field and the context resolves that value through the registrations in
   * configure.
   */
  public static final class RolloutVariantEncoder implements ObjectEncoder<CrashAnalysisReport.Session.Event2.RolloutAssignment.RolloutVariant> {
    public static final RolloutVariantEncoder INSTANCE = new RolloutVariantEncoder();
    /**
     * Each descriptor string is the key written to the output, so renaming a string changes the
     * encoded form, while the Java constant name can change freely. Keys repeat across encoders,
     * for example "pid", "name" and "importance", because each descriptor names a field only
     * within its own object.
     */
    public static final FieldDescriptor ROLLOUT_ID_DESCRIPTOR = FieldDescriptor.of("rolloutId");
    public static final FieldDescriptor VARIANT_ID_DESCRIPTOR = FieldDescriptor.of("variantId");

    /**
     * Adds one field per descriptor, in declaration order. The method computes nothing and checks
     * nothing, so any validation of the values must happen before encoding.
     */
    @Override
    public void encode(CrashAnalysisReport.Session.Event2.RolloutAssignment.RolloutVariant report, ObjectEncoderContext objectEncoderContext) throws IOException {
      objectEncoderContext.add(ROLLOUT_ID_DESCRIPTOR, report.getRolloutId());
      objectEncoderContext.add(VARIANT_ID_DESCRIPTOR, report.getVariantId());
    }
  }

  /**
   * Writes one assignment: the nested variant object plus a parameter key, a parameter value and a
   * template version. The variant is passed whole, not flattened into this object's fields.
   */
  public static final class RolloutAssignmentEncoder implements ObjectEncoder<CrashAnalysisReport.Session.Event2.RolloutAssignment> {
    public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();
    public static final FieldDescriptor ROLLOUT_VARIANT_DESCRIPTOR = FieldDescriptor.of("rolloutVariant");
    public static final FieldDescriptor PARAMETER_KEY_DESCRIPTOR = FieldDescriptor.of("parameterKey");
    public static final FieldDescriptor PARAMETER_VALUE_DESCRIPTOR = FieldDescriptor.of("parameterValue");
    public static final FieldDescriptor TEMPLATE_VERSION_DESCRIPTOR = FieldDescriptor.of("templateVersion");

    @Override
    public void encode(CrashAnalysisReport.Session.Event2.RolloutAssignment report, ObjectEncoderContext objectEncoderContext) throws IOException {
      // The variant goes to the context as an object. Its rolloutId and variantId appear under
      // rolloutVariant, not beside parameterKey.
      objectEncoderContext.add(ROLLOUT_VARIANT_DESCRIPTOR, report.getRolloutVariant());
      objectEncoderContext.add(PARAMETER_KEY_DESCRIPTOR, report.getParameterKey());
      objectEncoderContext.add(PARAMETER_VALUE_DESCRIPTOR, report.getParameterValue());
      objectEncoderContext.add(TEMPLATE_VERSION_DESCRIPTOR, report.getTemplateVersion());
    }
  }

  /**
   * Wraps the assignment collection in an object with a single field. The key "assignments"
   * differs from the getter name getRolloutAssignments, which shows that output keys come only
   * from descriptors, never from getter names.
   */
  public static final class RolloutsEncoder implements ObjectEncoder<CrashAnalysisReport.Session.Event2.Rollouts> {
    public static final RolloutsEncoder INSTANCE = new RolloutsEncoder();
    public static final FieldDescriptor ASSIGNMENTS_DESCRIPTOR = FieldDescriptor.of("assignments");

    @Override
    public void encode(CrashAnalysisReport.Session.Event2.Rollouts report, ObjectEncoderContext objectEncoderContext) throws IOException {
      // The whole collection goes to the context in one call. Writing the elements, and handling
      // an empty or null collection, is left to the context and the encoder registered for
      // RolloutAssignment.
      objectEncoderContext.add(ASSIGNMENTS_DESCRIPTOR, report.getRolloutAssignments());
    }
  }

  /**
   * Copies sixteen memory figures, one getter per descriptor, with no arithmetic. Totals are
   * written as the model reports them, so totalPss is not rebuilt here from dalvikPss plus
   * nativePss plus otherPss. A mismatch between them in the output comes from the model, not from
   * this encoder.
   */
  public static final class MemoryEncoder implements ObjectEncoder<CrashAnalysisReport.Session.Event2.Memory> {
    public static final MemoryEncoder INSTANCE = new MemoryEncoder();
    public static final FieldDescriptor DALVIK_PRIVATE_DIRTY_DESCRIPTOR = FieldDescriptor.of("dalvikPrivateDirty");
    public static final FieldDescriptor DALVIK_PSS_DESCRIPTOR = FieldDescriptor.of("dalvikPss");
    public static final FieldDescriptor DALVIK_SHARED_DIRTY_DESCRIPTOR = FieldDescriptor.of("dalvikSharedDirty");
    public static final FieldDescriptor NATIVE_PRIVATE_DIRTY_DESCRIPTOR = FieldDescriptor.of("nativePrivateDirty");
    public static final FieldDescriptor NATIVE_PSS_DESCRIPTOR = FieldDescriptor.of("nativePss");
    public static final FieldDescriptor NATIVE_SHARED_DIRTY_DESCRIPTOR = FieldDescriptor.of("nativeSharedDirty");
    public static final FieldDescriptor OTHER_PRIVATE_DIRTY_DESCRIPTOR = FieldDescriptor.of("otherPrivateDirty");
    public static final FieldDescriptor OTHER_PSS_DESCRIPTOR = FieldDescriptor.of("otherPss");
    public static final FieldDescriptor OTHER_SHARED_DIRTY_DESCRIPTOR = FieldDescriptor.of("otherSharedDirty");
    /**
     * memoryStat is declared between the per-area figures and the totals. Its add call sits in the
     * same position, which keeps declarations and calls easy to compare line by line.
     */
    public static final FieldDescriptor MEMORY_STAT_DESCRIPTOR = FieldDescriptor.of("memoryStat");
    public static final FieldDescriptor TOTAL_SWAPPABLE_PSS_DESCRIPTOR = FieldDescriptor.of("totalSwappablePss");
    public static final FieldDescriptor TOTAL_SHARED_DIRTY_DESCRIPTOR = FieldDescriptor.of("totalSharedDirty");
    public static final FieldDescriptor TOTAL_SHARED_CLEAN_DESCRIPTOR = FieldDescriptor.of("totalSharedClean");
    public static final FieldDescriptor TOTAL_PSS_DESCRIPTOR = FieldDescriptor.of("totalPss");
    public static final FieldDescriptor TOTAL_PRIVATE_DIRTY_DESCRIPTOR = FieldDescriptor.of("totalPrivateDirty");
    public static final FieldDescriptor TOTAL_PRIVATE_CLEAN_DESCRIPTOR = FieldDescriptor.of("totalPrivateClean");

    @Override
    public void encode(CrashAnalysisReport.Session.Event2.Memory report, ObjectEncoderContext objectEncoderContext) throws IOException {
      // The add calls mirror the descriptor declarations one for one. When adding a field, add
      // both the descriptor and its call, or the new key will not be written.
      objectEncoderContext.add(DALVIK_PRIVATE_DIRTY_DESCRIPTOR, report.getDalvikPrivateDirty());
      objectEncoderContext.add(DALVIK_PSS_DESCRIPTOR, report.getDalvikPss());
      objectEncoderContext.add(DALVIK_SHARED_DIRTY_DESCRIPTOR, report.getDalvikSharedDirty());
      objectEncoderContext.add(NATIVE_PRIVATE_DIRTY_DESCRIPTOR, report.getNativePrivateDirty());
      objectEncoderContext.add(NATIVE_PSS_DESCRIPTOR, report.getNativePss());
      objectEncoderContext.add(NATIVE_SHARED_DIRTY_DESCRIPTOR, report.getNativeSharedDirty());
      objectEncoderContext.add(OTHER_PRIVATE_DIRTY_DESCRIPTOR, report.getOtherPrivateDirty());
      objectEncoderContext.add(OTHER_PSS_DESCRIPTOR, report.getOtherPss());
      objectEncoderContext.add(OTHER_SHARED_DIRTY_DESCRIPTOR, report.getOtherSharedDirty());
      objectEncoderContext.add(MEMORY_STAT_DESCRIPTOR, report.getMemoryStat());
      objectEncoderContext.add(TOTAL_SWAPPABLE_PSS_DESCRIPTOR, report.getTotalSwappablePss());
      objectEncoderContext.add(TOTAL_SHARED_DIRTY_DESCRIPTOR, report.getTotalSharedDirty());
      objectEncoderContext.add(TOTAL_SHARED_CLEAN_DESCRIPTOR, report.getTotalSharedClean());
      objectEncoderContext.add(TOTAL_PSS_DESCRIPTOR, report.getTotalPss());
      objectEncoderContext.add(TOTAL_PRIVATE_DIRTY_DESCRIPTOR, report.getTotalPrivateDirty());
      objectEncoderContext.add(TOTAL_PRIVATE_CLEAN_DESCRIPTOR, report.getTotalPrivateClean());
    }
  }

  /**
   * Writes the device state captured with one event: battery level and velocity, proximity,
   * orientation, and RAM and disk in use. It shares no descriptors with DeviceEncoder, which
   * writes the report-level Device, so moving a field between the two means moving its descriptor
   * and its add call.
   */
  public static final class EventDeviceEncoder implements ObjectEncoder<CrashAnalysisReport.Session.Event2.EventDevice> {
    public static final EventDeviceEncoder INSTANCE = new EventDeviceEncoder();
    public static final FieldDescriptor BATTERY_LEVEL_DESCRIPTOR = FieldDescriptor.of("batteryLevel");
    public static final FieldDescriptor BATTERY_VELOCITY_DESCRIPTOR = FieldDescriptor.of("batteryVelocity");
    public static final FieldDescriptor PROXIMITY_ON_DESCRIPTOR = FieldDescriptor.of("proximityOn");
    public static final FieldDescriptor ORIENTATION_DESCRIPTOR = FieldDescriptor.of("orientation");
    public static final FieldDescriptor RAM_USED_DESCRIPTOR = FieldDescriptor.of("ramUsed");
    public static final FieldDescriptor DISK_USED_DESCRIPTOR = FieldDescriptor.of("diskUsed");

    @Override
    public void encode(CrashAnalysisReport.Session.Event2.EventDevice report, ObjectEncoderContext objectEncoderContext) throws IOException {
      objectEncoderContext.add(BATTERY_LEVEL_DESCRIPTOR, report.getBatteryLevel());
      objectEncoderContext.add(BATTERY_VELOCITY_DESCRIPTOR, report.getBatteryVelocity());
      // The getter has a boolean-style is prefix, but the key is "proximityOn". The is prefix
      // never reaches the output because only the descriptor string is used.
      objectEncoderContext.add(PROXIMITY_ON_DESCRIPTOR, report.isProximityOn());
      objectEncoderContext.add(ORIENTATION_DESCRIPTOR, report.getOrientation());
      objectEncoderContext.add(RAM_USED_DESCRIPTOR, report.getRamUsed());
      objectEncoderContext.add(DISK_USED_DESCRIPTOR, report.getDiskUsed());
    }
  }

  /**
   * Writes one process's name, pid, importance and default-process flag. EventAppEncoder adds
   * values under currentProcessDetails and appProcessDetails, and those are resolved through the
   * registrations in configure.
   */
  public static final class ProcessDetailsEncoder implements ObjectEncoder<CrashAnalysisReport.Session.Event2.EventApp.ProcessDetails> {
    public static final ProcessDetailsEncoder INSTANCE = new ProcessDetailsEncoder();
    public static final FieldDescriptor PROCESS_NAME_DESCRIPTOR = FieldDescriptor.of("processName");
    public static final FieldDescriptor PID_DESCRIPTOR = FieldDescriptor.of("pid");
    public static final FieldDescriptor IMPORTANCE_DESCRIPTOR = FieldDescriptor.of("importance");
    public static final FieldDescriptor DEFAULT_PROCESS_DESCRIPTOR = FieldDescriptor.of("defaultProcess");

    @Override
    public void encode(CrashAnalysisReport.Session.Event2.EventApp.ProcessDetails report, ObjectEncoderContext objectEncoderContext) throws IOException {
      objectEncoderContext.add(PROCESS_NAME_DESCRIPTOR, report.getProcessName());
      objectEncoderContext.add(PID_DESCRIPTOR, report.getPid());
      objectEncoderContext.add(IMPORTANCE_DESCRIPTOR, report.getImportance());
      // Reads isDefaultProcess and writes it as "defaultProcess", with the prefix dropped in the
      // same way as in EventDeviceEncoder.
      objectEncoderContext.add(DEFAULT_PROCESS_DESCRIPTOR, report.isDefaultProcess());
    }
  }

  /**
   * Writes one attribute as an object with two named fields, key and value, rather than as a
   * single map entry. A collection of attributes becomes a collection of such objects.
   */
  public static final class CustomAttributeEncoder implements ObjectEncoder<CrashAnalysisReport.CustomAttribute> {
    public static final CustomAttributeEncoder INSTANCE = new CustomAttributeEncoder();
    public static final FieldDescriptor KEY_DESCRIPTOR = FieldDescriptor.of("key");
    public static final FieldDescriptor VALUE_DESCRIPTOR = FieldDescriptor.of("value");

    @Override
    public void encode(CrashAnalysisReport.CustomAttribute customAttribute, ObjectEncoderContext objectEncoderContext) throws IOException {
      objectEncoderContext.add(KEY_DESCRIPTOR, customAttribute.getKey());
      objectEncoderContext.add(VALUE_DESCRIPTOR, customAttribute.getValue());
    }
  }

  /**
   * Writes one native payload file as its filename and its contents. The contents are added
   * exactly as getContents returns them, with no encoding, trimming or size check done here.
   */
  public static final class NdkPayloadFileEncoder implements ObjectEncoder<CrashAnalysisReport.NdkPayload.NdkPayloadFile> {
    public static final NdkPayloadFileEncoder INSTANCE = new NdkPayloadFileEncoder();
    public static final FieldDescriptor FILENAME_DESCRIPTOR = FieldDescriptor.of("filename");
    public static final FieldDescriptor CONTENTS_DESCRIPTOR = FieldDescriptor.of("contents");

    @Override
    public void encode(CrashAnalysisReport.NdkPayload.NdkPayloadFile ndkPayloadFile, ObjectEncoderContext objectEncoderContext) throws IOException {
      objectEncoderContext.add(FILENAME_DESCRIPTOR, ndkPayloadFile.getFilename());
      objectEncoderContext.add(CONTENTS_DESCRIPTOR, ndkPayloadFile.getContents());
    }
  }

  /**
   * Writes the file collection and the orgId. Each file in the collection is written by
   * NdkPayloadFileEncoder, never inline here.
   */
  public static final class NdkPayloadEncoder implements ObjectEncoder<CrashAnalysisReport.NdkPayload> {
    public static final NdkPayloadEncoder INSTANCE = new NdkPayloadEncoder();
    public static final FieldDescriptor FILES_DESCRIPTOR = FieldDescriptor.of("files");
    public static final FieldDescriptor ORG_ID_DESCRIPTOR = FieldDescriptor.of("orgId");

    @Override
    public void encode(CrashAnalysisReport.NdkPayload ndkPayload, ObjectEncoderContext objectEncoderContext) throws IOException {
      objectEncoderContext.add(FILES_DESCRIPTOR, ndkPayload.getFiles());
      objectEncoderContext.add(ORG_ID_DESCRIPTOR, ndkPayload.getOrgId());
    }
  }

  /**
   * Writes one architecture, library name and build id triple. AppExitInfoEncoder adds these
   * through its buildIdMappingForArch field.
   */
  public static final class BuildIdMappingEncoder implements ObjectEncoder<CrashAnalysisReport.AppExitInfo.BuildIdMapping> {
    public static final BuildIdMappingEncoder INSTANCE = new BuildIdMappingEncoder();
    public static final FieldDescriptor ARCH_DESCRIPTOR = FieldDescriptor.of("arch");
    public static final FieldDescriptor LIBRARY_NAME_DESCRIPTOR = FieldDescriptor.of("libraryName");
    public static final FieldDescriptor BUILD_ID_DESCRIPTOR = FieldDescriptor.of("buildId");

    @Override
    public void encode(CrashAnalysisReport.AppExitInfo.BuildIdMapping buildIdMapping, ObjectEncoderContext objectEncoderContext) throws IOException {
      objectEncoderContext.add(ARCH_DESCRIPTOR, buildIdMapping.getArch());
      objectEncoderContext.add(LIBRARY_NAME_DESCRIPTOR, buildIdMapping.getLibraryName());
      objectEncoderContext.add(BUILD_ID_DESCRIPTOR, buildIdMapping.getBuildId());
    }
  }

  /**
   * Writes one exit record: pid, process name, reason code, importance, pss, rss, timestamp, trace
   * file and the build id mappings. It is reached from ExecutionEncoder's appExitInfo field.
   */
  public static final class AppExitInfoEncoder implements ObjectEncoder<CrashAnalysisReport.AppExitInfo> {
    public static final AppExitInfoEncoder INSTANCE = new AppExitInfoEncoder();
    public static final FieldDescriptor PID_DESCRIPTOR = FieldDescriptor.of("pid");
    public static final FieldDescriptor PROCESS_NAME_DESCRIPTOR = FieldDescriptor.of("processName");
    public static final FieldDescriptor REASON_CODE_DESCRIPTOR = FieldDescriptor.of("reasonCode");
    public static final FieldDescriptor IMPORTANCE_DESCRIPTOR = FieldDescriptor.of("importance");
    public static final FieldDescriptor PSS_DESCRIPTOR = FieldDescriptor.of("pss");
    public static final FieldDescriptor RSS_DESCRIPTOR = FieldDescriptor.of("rss");
    /**
     * The key "timestamp" is also used by EventEncoder. The two are separate descriptors in
     * separate objects, so changing one leaves the other as it is.
     */
    public static final FieldDescriptor TIMESTAMP_DESCRIPTOR = FieldDescriptor.of("timestamp");
    public static final FieldDescriptor TRACE_FILE_DESCRIPTOR = FieldDescriptor.of("traceFile");
    public static final FieldDescriptor BUILD_ID_MAPPING_FOR_ARCH_DESCRIPTOR = FieldDescriptor.of("buildIdMappingForArch");

    @Override
    public void encode(CrashAnalysisReport.AppExitInfo report, ObjectEncoderContext objectEncoderContext) throws IOException {
      objectEncoderContext.add(PID_DESCRIPTOR, report.getPid());
      objectEncoderContext.add(PROCESS_NAME_DESCRIPTOR, report.getProcessName());
      objectEncoderContext.add(REASON_CODE_DESCRIPTOR, report.getReasonCode());
      objectEncoderContext.add(IMPORTANCE_DESCRIPTOR, report.getImportance());
      objectEncoderContext.add(PSS_DESCRIPTOR, report.getPss());
      objectEncoderContext.add(RSS_DESCRIPTOR, report.getRss());
      objectEncoderContext.add(TIMESTAMP_DESCRIPTOR, report.getTimestamp());
      objectEncoderContext.add(TRACE_FILE_DESCRIPTOR, report.getTraceFile());
      // Mappings are handed to the context as they are. Each entry is written by
      // BuildIdMappingEncoder when its type matches a registration.
      objectEncoderContext.add(BUILD_ID_MAPPING_FOR_ARCH_DESCRIPTOR, report.getBuildIdMappingForArch());
    }
  }

  /**
   * Writes one exception as its type, reason, frames, the cause and an overflow count. When the
   * cause is another Exception model, the context sends it back into this same encoder, so a chain
   * of causes becomes nested objects one level per cause.
   */
  public static final class ExceptionEncoder implements ObjectEncoder<CrashAnalysisReport.Session.Event2.EventApp.Execution.Exception> {
    public static final ExceptionEncoder INSTANCE = new ExceptionEncoder();
    public static final FieldDescriptor TYPE_DESCRIPTOR = FieldDescriptor.of("type");
    public static final FieldDescriptor REASON_DESCRIPTOR = FieldDescriptor.of("reason");
    public static final FieldDescriptor FRAMES_DESCRIPTOR = FieldDescriptor.of("frames");
    public static final FieldDescriptor CAUSED_BY_DESCRIPTOR = FieldDescriptor.of("causedBy");
    public static final FieldDescriptor OVERFLOW_COUNT_DESCRIPTOR = FieldDescriptor.of("overflowCount");

    @Override
    public void encode(CrashAnalysisReport.Session.Event2.EventApp.Execution.Exception report, ObjectEncoderContext objectEncoderContext) throws IOException {
      objectEncoderContext.add(TYPE_DESCRIPTOR, report.getType());
      objectEncoderContext.add(REASON_DESCRIPTOR, report.getReason());
      objectEncoderContext.add(FRAMES_DESCRIPTOR, report.getFrames());
      // Example: an exception whose cause has a cause of its own encodes as three nested objects,
      // each with its own frames. How deep the output goes depends only on the length of the chain
      // in the model.
      objectEncoderContext.add(CAUSED_BY_DESCRIPTOR, report.getCausedBy());
      // overflowCount is copied from the model. Nothing here counts frames or compares the count
      // with the size of the frames list.
      objectEncoderContext.add(OVERFLOW_COUNT_DESCRIPTOR, report.getOverflowCount());
    }
  }

  /**
   * Writes one stack frame as program counter, symbol, file, offset and importance. It is a leaf:
   * all five values are added directly and no further model object is handed on.
   */
  public static final class FrameEncoder implements ObjectEncoder<CrashAnalysisReport.Session.Event2.EventApp.Execution.Thread.Frame> {
    public static final FrameEncoder INSTANCE = new FrameEncoder();
    public static final FieldDescriptor PC_DESCRIPTOR = FieldDescriptor.of("pc");
    public static final FieldDescriptor SYMBOL_DESCRIPTOR = FieldDescriptor.of("symbol");
    public static final FieldDescriptor FILE_DESCRIPTOR = FieldDescriptor.of("file");
    public static final FieldDescriptor OFFSET_DESCRIPTOR = FieldDescriptor.of("offset");
    public static final FieldDescriptor IMPORTANCE_DESCRIPTOR = FieldDescriptor.of("importance");

    @Override
    public void encode(CrashAnalysisReport.Session.Event2.EventApp.Execution.Thread.Frame frame, ObjectEncoderContext objectEncoderContext) throws IOException {
      objectEncoderContext.add(PC_DESCRIPTOR, frame.getPc());
      objectEncoderContext.add(SYMBOL_DESCRIPTOR, frame.getSymbol());
      objectEncoderContext.add(FILE_DESCRIPTOR, frame.getFile());
      objectEncoderContext.add(OFFSET_DESCRIPTOR, frame.getOffset());
      objectEncoderContext.add(IMPORTANCE_DESCRIPTOR, frame.getImportance());
    }
  }

  /**
   * Writes one thread as its name, its importance and its frames. The frames are written by
   * FrameEncoder through the Thread.Frame registration.
   */
  public static final class ThreadEncoder implements ObjectEncoder<CrashAnalysisReport.Session.Event2.EventApp.Execution.Thread> {
    public static final ThreadEncoder INSTANCE = new ThreadEncoder();
    public static final FieldDescriptor NAME_DESCRIPTOR = FieldDescriptor.of("name");
    public static final FieldDescriptor IMPORTANCE_DESCRIPTOR = FieldDescriptor.of("importance");
    public static final FieldDescriptor FRAMES_DESCRIPTOR = FieldDescriptor.of("frames");

    @Override
    public void encode(CrashAnalysisReport.Session.Event2.EventApp.Execution.Thread thread, ObjectEncoderContext objectEncoderContext) throws IOException {
      objectEncoderContext.add(NAME_DESCRIPTOR, thread.getName());
      objectEncoderContext.add(IMPORTANCE_DESCRIPTOR, thread.getImportance());
      objectEncoderContext.add(FRAMES_DESCRIPTOR, thread.getFrames());
    }
  }

  /**
   * Writes the four branches of an execution: threads, the exception, exit info and the native
   * payload. Each branch is passed whole to the context and expanded by its own registered
   * encoder.
   */
  public static final class ExecutionEncoder implements ObjectEncoder<CrashAnalysisReport.Session.Event2.EventApp.Execution> {
    public static final ExecutionEncoder INSTANCE = new ExecutionEncoder();
    public static final FieldDescriptor THREADS_DESCRIPTOR = FieldDescriptor.of("threads");
    public static final FieldDescriptor EXCEPTION_DESCRIPTOR = FieldDescriptor.of("exception");
    public static final FieldDescriptor APP_EXIT_INFO_DESCRIPTOR = FieldDescriptor.of("appExitInfo");
    public static final FieldDescriptor NDK_PAYLOAD_DESCRIPTOR = FieldDescriptor.of("ndkPayload");

    @Override
    public void encode(CrashAnalysisReport.Session.Event2.EventApp.Execution execution, ObjectEncoderContext objectEncoderContext) throws IOException {
      objectEncoderContext.add(THREADS_DESCRIPTOR, execution.getThreads());
      objectEncoderContext.add(EXCEPTION_DESCRIPTOR, execution.getException());
      objectEncoderContext.add(APP_EXIT_INFO_DESCRIPTOR, execution.getAppExitInfo());
      objectEncoderContext.add(NDK_PAYLOAD_DESCRIPTOR, execution.getNdkPayload());
    }
  }

  /**
   * Writes the app-side part of an event: the execution, attribute collections, the background
   * flag, process details, UI orientation, user and network. Most of these are objects or
   * collections expanded elsewhere, so this class mostly routes sub-trees.
   */
  public static final class EventAppEncoder implements ObjectEncoder<CrashAnalysisReport.Session.Event2.EventApp> {
    public static final EventAppEncoder INSTANCE = new EventAppEncoder();
    public static final FieldDescriptor EXECUTION_DESCRIPTOR = FieldDescriptor.of("execution");
    public static final FieldDescriptor CUSTOM_ATTRIBUTES_DESCRIPTOR = FieldDescriptor.of("customAttributes");
    public static final FieldDescriptor INTERNAL_KEYS_DESCRIPTOR = FieldDescriptor.of("internalKeys");
    public static final FieldDescriptor BACKGROUND_DESCRIPTOR = FieldDescriptor.of("background");
    public static final FieldDescriptor CURRENT_PROCESS_DETAILS_DESCRIPTOR = FieldDescriptor.of("currentProcessDetails");
    public static final FieldDescriptor APP_PROCESS_DETAILS_DESCRIPTOR = FieldDescriptor.of("appProcessDetails");
    public static final FieldDescriptor UI_ORIENTATION_DESCRIPTOR = FieldDescriptor.of("uiOrientation");
    public static final FieldDescriptor USER_DESCRIPTOR = FieldDescriptor.of("user");
    public static final FieldDescriptor NETWORK_DESCRIPTOR = FieldDescriptor.of("network");

    @Override
    public void encode(CrashAnalysisReport.Session.Event2.EventApp eventApp, ObjectEncoderContext objectEncoderContext) throws IOException {
      // The execution sub-tree is added first. It holds the threads and exception that the deeper
      // encoders turn into frames.
      objectEncoderContext.add(EXECUTION_DESCRIPTOR, eventApp.getExecution());
      objectEncoderContext.add(CUSTOM_ATTRIBUTES_DESCRIPTOR, eventApp.getCustomAttributes());
      objectEncoderContext.add(INTERNAL_KEYS_DESCRIPTOR, eventApp.getInternalKeys());
      objectEncoderContext.add(BACKGROUND_DESCRIPTOR, eventApp.getBackground());
      objectEncoderContext.add(CURRENT_PROCESS_DETAILS_DESCRIPTOR, eventApp.getCurrentProcessDetails());
      objectEncoderContext.add(APP_PROCESS_DETAILS_DESCRIPTOR, eventApp.getAppProcessDetails());
      objectEncoderContext.add(UI_ORIENTATION_DESCRIPTOR, eventApp.getUiOrientation());
      // user and network here are fields of the event's app part. They are distinct from the
      // report-level user and network that CrashAnalysisReportEncoder adds, though the keys have
      // the same names.
      objectEncoderContext.add(USER_DESCRIPTOR, eventApp.getUser());
      objectEncoderContext.add(NETWORK_DESCRIPTOR, eventApp.getNetwork());
    }
  }

  /**
   * Writes one event: its timestamp and type, plus the app, device, memory, logcat and rollouts
   * sections. These map in turn to EventAppEncoder, EventDeviceEncoder, MemoryEncoder and
   * RolloutsEncoder for the registered types.
   */
  public static final class EventEncoder implements ObjectEncoder<CrashAnalysisReport.Session.Event2> {
    public static final EventEncoder INSTANCE = new EventEncoder();
    public static final FieldDescriptor TIMESTAMP_DESCRIPTOR = FieldDescriptor.of("timestamp");
    public static final FieldDescriptor TYPE_DESCRIPTOR = FieldDescriptor.of("type");
    public static final FieldDescriptor APP_DESCRIPTOR = FieldDescriptor.of("app");
    public static final FieldDescriptor DEVICE_DESCRIPTOR = FieldDescriptor.of("device");
    public static final FieldDescriptor MEMORY_DESCRIPTOR = FieldDescriptor.of("memory");
    public static final FieldDescriptor LOGCAT_DESCRIPTOR = FieldDescriptor.of("logcat");
    public static final FieldDescriptor ROLLOUTS_DESCRIPTOR = FieldDescriptor.of("rollouts");

    @Override
    public void encode(CrashAnalysisReport.Session.Event2 event, ObjectEncoderContext objectEncoderContext) throws IOException {
      objectEncoderContext.add(TIMESTAMP_DESCRIPTOR, event.getTimestamp());
      objectEncoderContext.add(TYPE_DESCRIPTOR, event.getType());
      // The key is "app", but the value is the event's EventApp, not the report-level App. The
      // same key name holds a different structure at each level.
      objectEncoderContext.add(APP_DESCRIPTOR, event.getApp());
      objectEncoderContext.add(DEVICE_DESCRIPTOR, event.getDevice());
      objectEncoderContext.add(MEMORY_DESCRIPTOR, event.getMemory());
      objectEncoderContext.add(LOGCAT_DESCRIPTOR, event.getLogcat());
      objectEncoderContext.add(ROLLOUTS_DESCRIPTOR, event.getRollouts());
    }
  }

  /**
   * Writes a single content field and nothing else.
   */
  public static final class LogEncoder implements ObjectEncoder<CrashAnalysisReport.Session.Log2> {
    public static final LogEncoder INSTANCE = new LogEncoder();
    public static final FieldDescriptor CONTENT_DESCRIPTOR = FieldDescriptor.of("content");

    @Override
    public void encode(CrashAnalysisReport.Session.Log2 log, ObjectEncoderContext objectEncoderContext) throws IOException {
      objectEncoderContext.add(CONTENT_DESCRIPTOR, log.getContent());
    }
  }

  /**
   * Writes one session: its identifier, start and end, the crashed flag, its log and its events.
   * Each event in the collection is written by EventEncoder.
   */
  public static final class SessionEncoder implements ObjectEncoder<CrashAnalysisReport.Session> {
    public static final SessionEncoder INSTANCE = new SessionEncoder();
    public static final FieldDescriptor IDENTIFIER_DESCRIPTOR = FieldDescriptor.of("identifier");
    public static final FieldDescriptor STARTED_AT_DESCRIPTOR = FieldDescriptor.of("startedAt");
    public static final FieldDescriptor ENDED_AT_DESCRIPTOR = FieldDescriptor.of("endedAt");
    public static final FieldDescriptor CRASHED_DESCRIPTOR = FieldDescriptor.of("crashed");
    public static final FieldDescriptor LOG_DESCRIPTOR = FieldDescriptor.of("log");
    public static final FieldDescriptor EVENTS_DESCRIPTOR = FieldDescriptor.of("events");

    @Override
    public void encode(CrashAnalysisReport.Session session, ObjectEncoderContext objectEncoderContext) throws IOException {
      // The identifier is taken from getIdentifierUtf8Bytes, so it reaches the context as bytes
      // rather than as a String. Switching the getter changes the value type written under
      // "identifier".
      objectEncoderContext.add(IDENTIFIER_DESCRIPTOR, session.getIdentifierUtf8Bytes());
      objectEncoderContext.add(STARTED_AT_DESCRIPTOR, session.getStartedAt());
      objectEncoderContext.add(ENDED_AT_DESCRIPTOR, session.getEndedAt());
      // isCrashed is written under "crashed", with the prefix dropped as in the other
      // boolean-style getters in this file.
      objectEncoderContext.add(CRASHED_DESCRIPTOR, session.isCrashed());
      objectEncoderContext.add(LOG_DESCRIPTOR, session.getLog());
      objectEncoderContext.add(EVENTS_DESCRIPTOR, session.getEvents());
    }
  }

  /**
   * Writes the network carrier and access as two fields. The same encoder serves every Network2
   * value, whichever parent adds it.
   */
  public static final class NetworkEncoder implements ObjectEncoder<CrashAnalysisReport.Network2> {
    public static final NetworkEncoder INSTANCE = new NetworkEncoder();
    public static final FieldDescriptor CARRIER_DESCRIPTOR = FieldDescriptor.of("carrier");
    public static final FieldDescriptor ACCESS_DESCRIPTOR = FieldDescriptor.of("access");

    @Override
    public void encode(CrashAnalysisReport.Network2 network, ObjectEncoderContext objectEncoderContext) throws IOException {
      objectEncoderContext.add(CARRIER_DESCRIPTOR, network.getCarrier());
      objectEncoderContext.add(ACCESS_DESCRIPTOR, network.getAccess());
    }
  }

  /**
   * Writes a user as id and nick.
   */
  public static final class UserEncoder implements ObjectEncoder<CrashAnalysisReport.User> {
    public static final UserEncoder INSTANCE = new UserEncoder();
    public static final FieldDescriptor ID_DESCRIPTOR = FieldDescriptor.of("id");
    public static final FieldDescriptor NICK_DESCRIPTOR = FieldDescriptor.of("nick");

    @Override
    public void encode(CrashAnalysisReport.User user, ObjectEncoderContext objectEncoderContext) throws IOException {
      objectEncoderContext.add(ID_DESCRIPTOR, user.getId());
      objectEncoderContext.add(NICK_DESCRIPTOR, user.getNick());
    }
  }

  /**
   * Writes fifteen device description fields, each copied straight from its getter. Two of them,
   * simulator and jailbroken, come from is-prefixed getters and are written without the prefix.
   */
  public static final class DeviceEncoder implements ObjectEncoder<CrashAnalysisReport.Device> {
    public static final DeviceEncoder INSTANCE = new DeviceEncoder();
    public static final FieldDescriptor BRAND_DESCRIPTOR = FieldDescriptor.of("brand");
    public static final FieldDescriptor MODEL_DESCRIPTOR = FieldDescriptor.of("model");
    public static final FieldDescriptor OS_DESCRIPTOR = FieldDescriptor.of("os");
    public static final FieldDescriptor VERSION_DESCRIPTOR = FieldDescriptor.of("version");
    public static final FieldDescriptor LANGUAGE_DESCRIPTOR = FieldDescriptor.of("language");
    /**
     * Resolution is added as whatever value getResolution returns; this encoder does not split it
     * into width and height.
     */
    public static final FieldDescriptor RESOLUTION_DESCRIPTOR = FieldDescriptor.of("resolution");
    public static final FieldDescriptor ARCH_DESCRIPTOR = FieldDescriptor.of("arch");
    public static final FieldDescriptor CORES_DESCRIPTOR = FieldDescriptor.of("cores");
    public static final FieldDescriptor RAM_DESCRIPTOR = FieldDescriptor.of("ram");
    public static final FieldDescriptor DISK_SPACE_DESCRIPTOR = FieldDescriptor.of("diskSpace");
    public static final FieldDescriptor SIMULATOR_DESCRIPTOR = FieldDescriptor.of("simulator");
    public static final FieldDescriptor STATE_DESCRIPTOR = FieldDescriptor.of("state");
    public static final FieldDescriptor MANUFACTURER_DESCRIPTOR = FieldDescriptor.of("manufacturer");
    public static final FieldDescriptor MODEL_CLASS_DESCRIPTOR = FieldDescriptor.of("modelClass");
    public static final FieldDescriptor JAILBROKEN_DESCRIPTOR = FieldDescriptor.of("jailbroken");

    @Override
    public void encode(CrashAnalysisReport.Device device, ObjectEncoderContext objectEncoderContext) throws IOException {
      objectEncoderContext.add(BRAND_DESCRIPTOR, device.getBrand());
      objectEncoderContext.add(MODEL_DESCRIPTOR, device.getModel());
      objectEncoderContext.add(OS_DESCRIPTOR, device.getOs());
      objectEncoderContext.add(VERSION_DESCRIPTOR, device.getVersion());
      objectEncoderContext.add(LANGUAGE_DESCRIPTOR, device.getLanguage());
      objectEncoderContext.add(RESOLUTION_DESCRIPTOR, device.getResolution());
      objectEncoderContext.add(ARCH_DESCRIPTOR, device.getArch());
      objectEncoderContext.add(CORES_DESCRIPTOR, device.getCores());
      objectEncoderContext.add(RAM_DESCRIPTOR, device.getRam());
      objectEncoderContext.add(DISK_SPACE_DESCRIPTOR, device.getDiskSpace());
      objectEncoderContext.add(SIMULATOR_DESCRIPTOR, device.isSimulator());
      objectEncoderContext.add(STATE_DESCRIPTOR, device.getState());
      objectEncoderContext.add(MANUFACTURER_DESCRIPTOR, device.getManufacturer());
      objectEncoderContext.add(MODEL_CLASS_DESCRIPTOR, device.getModelClass());
      objectEncoderContext.add(JAILBROKEN_DESCRIPTOR, device.isJailbroken());
    }
  }

  /**
   * Writes seven app description fields: name, version, build, channel, the debuggable flag, and
   * the development platform with its version.
   */
  public static final class AppEncoder implements ObjectEncoder<CrashAnalysisReport.App> {
    public static final AppEncoder INSTANCE = new AppEncoder();
    public static final FieldDescriptor NAME_DESCRIPTOR = FieldDescriptor.of("name");
    public static final FieldDescriptor VERSION_DESCRIPTOR = FieldDescriptor.of("version");
    public static final FieldDescriptor BUILD_DESCRIPTOR = FieldDescriptor.of("build");
    public static final FieldDescriptor CHANNEL_DESCRIPTOR = FieldDescriptor.of("channel");
    public static final FieldDescriptor DEBUGGABLE_DESCRIPTOR = FieldDescriptor.of("debuggable");
    public static final FieldDescriptor DEVELOPMENT_PLATFORM_DESCRIPTOR = FieldDescriptor.of("developmentPlatform");
    public static final FieldDescriptor DEVELOPMENT_PLATFORM_VERSION_DESCRIPTOR = FieldDescriptor.of("developmentPlatformVersion");

    @Override
    public void encode(CrashAnalysisReport.App app, ObjectEncoderContext objectEncoderContext) throws IOException {
      objectEncoderContext.add(NAME_DESCRIPTOR, app.getName());
      objectEncoderContext.add(VERSION_DESCRIPTOR, app.getVersion());
      objectEncoderContext.add(BUILD_DESCRIPTOR, app.getBuild());
      objectEncoderContext.add(CHANNEL_DESCRIPTOR, app.getChannel());
      // Unlike the other boolean-style fields in this file, debuggable comes from a get-prefixed
      // getter. Only the descriptor string decides the key.
      objectEncoderContext.add(DEBUGGABLE_DESCRIPTOR, app.getDebuggable());
      objectEncoderContext.add(DEVELOPMENT_PLATFORM_DESCRIPTOR, app.getDevelopmentPlatform());
      objectEncoderContext.add(DEVELOPMENT_PLATFORM_VERSION_DESCRIPTOR, app.getDevelopmentPlatformVersion());
    }
  }

  /**
   * Writes the SDK's name and version.
   */
  public static final class SdkEncoder implements ObjectEncoder<CrashAnalysisReport.Sdk> {
    public static final SdkEncoder INSTANCE = new SdkEncoder();
    public static final FieldDescriptor NAME_DESCRIPTOR = FieldDescriptor.of("name");
    public static final FieldDescriptor VERSION_DESCRIPTOR = FieldDescriptor.of("version");

    @Override
    public void encode(CrashAnalysisReport.Sdk sdk, ObjectEncoderContext objectEncoderContext) throws IOException {
      objectEncoderContext.add(NAME_DESCRIPTOR, sdk.getName());
      objectEncoderContext.add(VERSION_DESCRIPTOR, sdk.getVersion());
    }
  }

  /**
   * Root encoder: writes the fifteen top-level report fields, and every other encoder in this file
   * is reached through them. Five of them, sdk, app, device, user and network, are model objects
   * expanded by the encoders registered for their types.
   */
  public static final class CrashAnalysisReportEncoder implements ObjectEncoder<CrashAnalysisReport> {
    public static final CrashAnalysisReportEncoder INSTANCE = new CrashAnalysisReportEncoder();
    public static final FieldDescriptor PROTOCOL_VERSION_DESCRIPTOR = FieldDescriptor.of("protocolVersion");
    public static final FieldDescriptor PLATFORM_DESCRIPTOR = FieldDescriptor.of("platform");
    public static final FieldDescriptor EVENT_ID_DESCRIPTOR = FieldDescriptor.of("eventId");
    public static final FieldDescriptor UTDID_DESCRIPTOR = FieldDescriptor.of("utdid");
    public static final FieldDescriptor SESSION_ID_DESCRIPTOR = FieldDescriptor.of("sessionId");
    public static final FieldDescriptor UUID_DESCRIPTOR = FieldDescriptor.of("uuid");
    public static final FieldDescriptor SDK_DESCRIPTOR = FieldDescriptor.of("sdk");
    public static final FieldDescriptor APP_DESCRIPTOR = FieldDescriptor.of("app");
    public static final FieldDescriptor DEVICE_DESCRIPTOR = FieldDescriptor.of("device");
    public static final FieldDescriptor USER_DESCRIPTOR = FieldDescriptor.of("user");
    public static final FieldDescriptor NETWORK_DESCRIPTOR = FieldDescriptor.of("network");
    public static final FieldDescriptor EVENT_TIME_DESCRIPTOR = FieldDescriptor.of("eventTime");
    public static final FieldDescriptor CLIENT_TIME_DESCRIPTOR = FieldDescriptor.of("clientTime");
    public static final FieldDescriptor PAYLOAD_DESCRIPTOR = FieldDescriptor.of("payload");
    public static final FieldDescriptor SAMPLE_RATE_DESCRIPTOR = FieldDescriptor.of("sampleRate");

    @Override
    public void encode(CrashAnalysisReport report, ObjectEncoderContext objectEncoderContext) throws IOException {
      // Identifying and protocol fields come first: protocol version, platform, event id, utdid,
      // session id and uuid. They are added before the nested objects, following the order of the
      // descriptor declarations.
      objectEncoderContext.add(PROTOCOL_VERSION_DESCRIPTOR, report.getProtocolVersion());
      objectEncoderContext.add(PLATFORM_DESCRIPTOR, report.getPlatform());
      objectEncoderContext.add(EVENT_ID_DESCRIPTOR, report.getEventId());
      objectEncoderContext.add(UTDID_DESCRIPTOR, report.getUtdid());
      objectEncoderContext.add(SESSION_ID_DESCRIPTOR, report.getSessionId());
      objectEncoderContext.add(UUID_DESCRIPTOR, report.getUuid());
      // Each of these five values is passed as an object. The context writes its fields through
      // SdkEncoder, AppEncoder, DeviceEncoder, UserEncoder and NetworkEncoder respectively.
      objectEncoderContext.add(SDK_DESCRIPTOR, report.getSdk());
      objectEncoderContext.add(APP_DESCRIPTOR, report.getApp());
      objectEncoderContext.add(DEVICE_DESCRIPTOR, report.getDevice());
      objectEncoderContext.add(USER_DESCRIPTOR, report.getUser());
      objectEncoderContext.add(NETWORK_DESCRIPTOR, report.getNetwork());
      // eventTime and clientTime are written as two separate fields. Nothing here compares them or
      // derives one from the other.
      objectEncoderContext.add(EVENT_TIME_DESCRIPTOR, report.getEventTime());
      objectEncoderContext.add(CLIENT_TIME_DESCRIPTOR, report.getClientTime());
      // The payload is passed to the context as it is, so its shape is decided by whichever
      // registered encoder matches its runtime type.
      objectEncoderContext.add(PAYLOAD_DESCRIPTOR, report.getPayload());
      // sampleRate is copied without any range check or scaling here.
      objectEncoderContext.add(SAMPLE_RATE_DESCRIPTOR, report.getSampleRate());
    }
  }
}
