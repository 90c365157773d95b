/*
 * Gives empty bodies to the object-fit, fullscreen, picture-in-picture, state, network-status and
 * volume events of ILivePlayer.Callback, for use where a callback must be supplied but these
 * events need no handling.
 */
package com.syvonix.lib.applet.media.video.livepusher.pip

import com.syvonix.lib.applet.interfaces.ILivePlayer

class EmptyLivePlayerCallback : ILivePlayer.Callback {

    override fun onObjectFit(params: Map<String, Any>) {}

    override fun onFullScreenChange(params: Map<String, Any>) {}

    override fun onEnterPictureInPicture() {}

    override fun onLeavePictureInPicture() {}

    override fun onStateChange(params: Map<String, Any>) {}

    override fun onNetStatus(params: Map<String, Any>) {}

    override fun onAudioVolumeNotify(params: Map<String, Any>) {}
}
