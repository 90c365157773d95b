package com.renvenia.common

/**
 * The role the user is logged in as; value is the role code the backend uses (2, 3, 4).
 */
enum class UserIdentifier(val value: Int) {
    DRIVER(2), AGENT(3), CAPTAIN(4);

    /** The role's name as the screens show it. */
    fun typeName(): String = when (this) { DRIVER -> "司机"; AGENT -> "经纪人"; CAPTAIN -> "车队长" }
}
