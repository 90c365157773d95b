/*
 * Receiver type for task blocks that submitTask builds from a weak reference.
 */
package com.syvonix.lib.applet.modules.ext

import java.lang.ref.WeakReference

class WeakHolder<T>(weakRef: WeakReference<T>)
