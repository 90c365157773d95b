/*
 * Holds one picture slot; isImg false marks a slot without a picture.
 */
package com.syvonix.lib.applet.modules.feedback

data class FeedbackQuestionImg (val imgPath:String = "", val id:String = "", val isImg:Boolean = false)
