package com.renvenia.networkManager

/** The mapped message of [response], for callers that pass the response as an argument. */
fun <T> msgMapping(response: BQResponse<T>): String = response.msgMapping()
