package com.syvonix.lib.applet.modules.favorite.resp

/** The store's answer to adding or removing a favourite: the applet and its state now. */
data class AppletFavoriteStateChangeResp(val appId: String?, val isFavorite: Boolean)
