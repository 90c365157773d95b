package com.renvenia.common

enum class Project {
    RENVENIA, SHUGOU
}
