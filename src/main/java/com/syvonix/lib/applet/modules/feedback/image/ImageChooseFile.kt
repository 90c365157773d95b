package com.syvonix.lib.applet.modules.feedback.image

import java.io.File

/** A picked image, and whether it is over the feedback's size limit. */
data class ImageChooseFile(val file: File, val isOver: Boolean)
