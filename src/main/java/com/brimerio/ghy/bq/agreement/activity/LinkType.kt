package com.brimerio.ghy.bq.agreement.activity

/** How an agreement link is shown: a PDF file or a web page. */
enum class LinkType {
    PDF,
    HTML
}
