package com.syvonix.lib.applet.utils

/** What a task run by [AsyncChain] is handed: the chain it runs in. */
interface AsyncResult
