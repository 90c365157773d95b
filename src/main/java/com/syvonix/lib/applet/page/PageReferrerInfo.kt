/*
 * Holds a referring page's title and path, both empty by default. Two instances are equal when
 * both fields match, and the hash is title's hash times 31 plus path's hash.
 */
package com.syvonix.lib.applet.page

class PageReferrerInfo(
        var title: String = "",
        var pagePath: String = ""
) {

    override fun equals(other: Any?): Boolean {
        return this === other || (other is PageReferrerInfo &&
                this.title == other.title &&
                this.pagePath == other.pagePath)
    }

    override fun hashCode(): Int {
        return title.hashCode() * 31 +
                pagePath.hashCode()
    }

    override fun toString(): String {
        return "PageReferrerInfo(title=$title, pagePath=$pagePath)"
    }

}
