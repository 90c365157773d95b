package com.syvonix.lib.applet.page.components.keyboard

/** A view of the page that sits on the soft keyboard (a textarea's confirm bar, a keyboard accessory). */
interface KeyboardComponent
