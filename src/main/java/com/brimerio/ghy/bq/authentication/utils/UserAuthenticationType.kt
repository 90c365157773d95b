package com.brimerio.ghy.bq.authentication.utils

/** What UserAuthenticationNavigator opens: the info screen, the registration screen, or nothing. */
enum class UserAuthenticationType {
    AuthenticationInfo,
    AuthenticationInfoSee,
    SkipAuthenticationInfo,
    None,
}
