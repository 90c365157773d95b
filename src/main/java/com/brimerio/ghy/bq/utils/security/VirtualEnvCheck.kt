/*
 * Reports a multi-instance or virtual environment by checking whether the data directory of any
 * listed package exists on the device, returning true on the first match.
 */
package com.brimerio.ghy.bq.utils.security

import java.io.File

/**
 * 虚拟环境检查模块
 * 检测是否在虚拟环境（如双开空间、多开软件）中运行
 */
object VirtualEnvCheck {
    
    /**
     * 检测是否在虚拟环境中运行
     * @return true表示在虚拟环境中，false表示正常环境
     */
    fun detect(): Boolean {
        // 常见的虚拟环境包名
        val virtualEnvPackages = listOf(
            "com.lbe.parallel",
            "com.parallel.space",
            "com.excelliance.multiaccount"
        )
        
        for (pkg in virtualEnvPackages) {
            val flag = File("/data/data/$pkg").exists()
            if (flag) {
                // 发现虚拟环境包名，说明在虚拟环境中运行
                return true
            }
        }
        // Reached only when none of the listed directories exists.
        return false
    }
}
