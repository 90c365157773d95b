package com.renvenia.common

/**
 * The backend the app talks to; ApiEndpoints holds one base URL for each.
 */
enum class Environment {
    DEV, TEST, UAT, PRODUCT
}
