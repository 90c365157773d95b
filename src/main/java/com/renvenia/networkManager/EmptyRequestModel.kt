package com.renvenia.networkManager

import kotlinx.serialization.Serializable

/** The body of a request that sends no fields: `{}`. */
@Serializable
class EmptyRequestModel
