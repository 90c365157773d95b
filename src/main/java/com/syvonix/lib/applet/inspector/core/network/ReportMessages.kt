package com.syvonix.lib.applet.inspector.core.network

/** One web socket message as the inspector reports it, under the id of its socket. */
sealed class ReportMessage(val requestId: String)

class TextReportMessage(requestId: String, val text: String) : ReportMessage(requestId)

class BinaryReportMessage(requestId: String, val bytes: ByteArray) : ReportMessage(requestId)
