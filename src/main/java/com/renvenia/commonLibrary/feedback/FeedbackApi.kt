package com.renvenia.commonLibrary.feedback

/**
 * API paths: "/" + the enum name without "Api" + "/" + the constant, both lowerCamel.
 */
enum class FeedbackApi(val value: String) {
    Complain("/feedback/complain"),
    ComplainReasonList("/feedback/complainReasonList"),
    ComplainTypeList("/feedback/complainTypeList"),
    Review("/feedback/review"),
    ReviewTypeList("/feedback/reviewTypeList")
}
