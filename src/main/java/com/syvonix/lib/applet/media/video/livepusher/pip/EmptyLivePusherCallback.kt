/*
 * Gives empty bodies to the state, network-status, volume, background-music and error events of
 * ILivePusher.Callback, for use where a callback must be supplied but these events need no
 * handling.
 */
package com.syvonix.lib.applet.media.video.livepusher.pip

import com.syvonix.lib.applet.interfaces.ILivePusher

class EmptyLivePusherCallback : ILivePusher.Callback {

    override fun onStateChange(params: Map<String, Any>) {}

    override fun onNetStatus(params: Map<String, Any>) {}

    override fun onAudioVolumeNotify(params: Map<String, Any>) {}

    override fun onBgmStart() {}

    override fun onBgmProgress(params: Map<String, Any>) {}

    override fun onBgmComplete() {}

    override fun onError(params: Map<String, Any>) {}
}
