/*
 * Holds whether one user has marked one applet as a favorite. Equality and hashing cover all three
 * fields, so two entries for the same user and applet that differ only in state are distinct in
 * sets and map keys.
 */
package com.syvonix.lib.applet.favorite2

class AppletFavorite(val userId: String, val appId: String, val state: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppletFavorite) return false

        if (userId != other.userId) return false
        if (appId != other.appId) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + appId.hashCode()
        result = 31 * result + (if (state) 1 else 0)
        return result
    }

    override fun toString(): String {
        // The printed label reads AppletFavoriteBean, not the class name, so log searches must use
        // that text.
        return "AppletFavoriteBean(userId=$userId, appId=$appId, state=$state)"
    }

}
