/*
 * Defines the common contract for applet launch states, each carrying a name, and a companion that
 * maps a state object to a fixed reporting name by its runtime class. resolveName tests the state
 * against the concrete state classes in a set order and returns the string of the first match, so
 * the result comes from the class branch and not from the state's own name property. Two different
 * classes both called LaunchState are told apart by package: the download one maps to
 * FinAppletUnzipAppletState and the one imported as SuccessState maps to FinAppletSuccessState.
 */
package com.syvonix.lib.applet.main.state

import com.syvonix.lib.applet.main.download.CheckUpdateState
import com.syvonix.lib.applet.main.download.LaunchState
import com.syvonix.lib.applet.main.download.LocalAppletLoader
import com.syvonix.lib.applet.main.download.NormalDownloadState
import com.syvonix.lib.applet.main.download.PreloadAppletLoader
import com.syvonix.lib.applet.main.download.RemoteAppletLoader
import com.syvonix.lib.applet.main.download.ResumeAppletLoader
import com.syvonix.lib.applet.main.download.ResumeState
import com.syvonix.lib.applet.main.download.RestartState
import com.syvonix.lib.applet.main.download.RetryAppletLoader
import com.syvonix.lib.applet.main.download.SilentAppletLoader
import com.syvonix.lib.applet.main.download.UpdateAppletLoader
import com.syvonix.lib.applet.main.launch.AppLaunchStage
import com.syvonix.lib.applet.main.launch.ColdStartStage
import com.syvonix.lib.applet.main.launch.HotStartStage
import com.syvonix.lib.applet.main.launch.ServiceLoadStage
import com.syvonix.lib.applet.main.launch.ServiceReadyStage
import com.syvonix.lib.applet.main.launch.ServiceStartStage
import com.syvonix.lib.applet.main.startup.SetupStage
import com.syvonix.lib.applet.main.state2.ErrorState
import com.syvonix.lib.applet.main.state2.FailureState
import com.syvonix.lib.applet.main.state2.LaunchState as SuccessState
import com.syvonix.lib.applet.main.coldstart.AppletHotLaunch
import com.syvonix.lib.applet.main.coldstart.ColdStartState

interface AppletState {

    /**
     * Label of the state; AppletStateManager logs it each time a state is installed through
     * setState.
     */
    val name: String

    companion object StateNameResolver {

        /**
         * Worked case: a RemoteAppletLoader yields FinAppletCryptDownloadState and a SetupStage
         * yields FinAppletIdleState, because the string is chosen by the matching is branch rather
         * than derived from the class name.
         */
        fun resolveName(state: AppletState): String {
            // Branches are tried top to bottom, so if one listed class extended another the
            // earlier branch would win. Any AppletState not listed ends in a ClassCastException
            // naming its class, so each new state class needs its own branch here.
            return when (state) {
                is CheckUpdateState -> "FinAppletCheckUpdateState"
                is RemoteAppletLoader -> "FinAppletCryptDownloadState"
                is LocalAppletLoader -> "FinAppletDirectDownloadState"
                is UpdateAppletLoader -> "FinAppletGetAppletInfoState"
                is ResumeAppletLoader -> "FinAppletGetFrameworkInfoState"
                is PreloadAppletLoader -> "FinAppletDownloadFrameworkState"
                is RestartState -> "FinAppletUnzipFrameworkState"
                is RetryAppletLoader -> "FinAppletDownloadAppletState"
                is LaunchState -> "FinAppletUnzipAppletState"
                is SilentAppletLoader -> "FinAppletDownloadPackageState"
                is ResumeState -> "FinAppletUnzipPackageState"
                is NormalDownloadState -> "FinAppletNormalDownloadState"
                is SetupStage -> "FinAppletIdleState"
                is AppLaunchStage -> "FinAppletHasCacheLaunchState"
                is HotStartStage -> "FinAppletPageLoadState"
                is ServiceLoadStage -> "FinAppletServiceLoadState"
                is ServiceReadyStage -> "FinAppletServiceReadyState"
                is ServiceStartStage -> "FinAppletServiceStartState"
                is ColdStartStage -> "FinGameServiceLoadState"
                is FailureState -> "FinAppletFailureState"
                is ErrorState -> "FinAppletPageFailureState"
                is SuccessState -> "FinAppletSuccessState"
                is ColdStartState -> "FinAppletColdStartState"
                is AppletHotLaunch -> "FinAppletHotStartState"
                else -> throw ClassCastException("请补全 when (state) 条件判断，state is ${state::class.java.name}")
            }
        }

    }

}
