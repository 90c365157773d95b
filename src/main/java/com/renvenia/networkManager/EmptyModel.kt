package com.renvenia.networkManager

import kotlinx.serialization.Serializable

/** The data of a response that carries no fields. */
@Serializable
class EmptyModel
