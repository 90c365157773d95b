/*
 * Null-aware Boolean tests; a null value counts as both not true and not false.
 */
package com.syvonix.lib.applet.modules.ext

inline val Boolean?.isFalse get() = this == false
inline val Boolean?.isNotFalse get() = !isFalse

inline val Boolean?.isNotTrue get() = this != true
