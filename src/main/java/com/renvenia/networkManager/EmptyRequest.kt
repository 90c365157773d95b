package com.renvenia.networkManager

import kotlinx.serialization.Serializable

@Serializable
class EmptyRequest
