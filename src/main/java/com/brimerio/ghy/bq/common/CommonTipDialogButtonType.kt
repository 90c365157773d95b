package com.brimerio.ghy.bq.common

/** A tip dialog button's look: PRIMARY is the filled one, SECONDARY the plain one. */
enum class CommonTipDialogButtonType {
    PRIMARY,
    SECONDARY
}
