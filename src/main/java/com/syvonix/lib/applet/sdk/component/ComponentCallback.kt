package com.syvonix.lib.applet.sdk.component

/**
 * Handed in by a host that embeds an applet as a component rather than as a screen of its own.
 */
interface ComponentCallback
