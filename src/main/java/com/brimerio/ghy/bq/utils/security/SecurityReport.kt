package com.brimerio.ghy.bq.utils.security

/**
 * 【安全验证报告】
 * 
 * 说明：
 * - 用于返回所有安全验证的结果
 */
data class SecurityReport(
    val isEmulator: Boolean,        // 是否是模拟器
    val isRoot: Boolean,            // 是否被Root
    val hasFrida: Boolean,          // 是否检测到Frida
    val hasHook: Boolean,           // 是否检测到Hook框架
    val isVirtualEnv: Boolean,      // 是否在虚拟环境中运行
    val score: Int                  // 危险总分
)
