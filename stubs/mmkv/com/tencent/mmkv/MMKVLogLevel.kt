// Stand-in for MMKV (com.tencent:mmkv, whose native library cannot load on this JVM): the log
// levels initialize() takes.
package com.tencent.mmkv

enum class MMKVLogLevel { LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone }
