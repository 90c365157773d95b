/*
 * Base for game API dispatchers: subclasses override supportedActions to map event names to
 * handlers, which getHandlers hands out, and share the host activity, a GameManager and a game
 * flag read from the applet info.
 */
package com.syvonix.lib.applet.api.game

import com.syvonix.lib.applet.interfaces.api.ApiDispatcher
import com.syvonix.lib.applet.interfaces.api.ApiHandler
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.GameManager

/**
 * Game类的接口基类
 *
 * @property activity Activity
 */
abstract class GameApi(
    val activity: FinAppHomeActivity
) : ApiDispatcher {

    /** The events this API answers, each with its handler. */
    open val supportedActions: Map<String, ApiHandler> = emptyMap()

    override fun getHandlers(): Map<String, ApiHandler> = supportedActions

    val context: FinAppHomeActivity
        get() = activity

    /**
     * Fetched once, on first access, for this activity.
     */
    val gameManager: GameManager by lazy { GameManager.getInstance(activity) }

    val isGameApp: Boolean
        get() = activity.finAppletContainer.finAppInfo.isGame
}
