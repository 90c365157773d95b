package com.renvenia.commonLibrary.track

/**
 * API paths: "/" + the enum name without "Api" + "/" + the constant, both lowerCamel.
 */
enum class TrackApi(val value: String) {
    TrackMarkInterval("/track/trackMarkInterval"),
    TrackTransportLocation("/track/trackTransportLocation")
}
