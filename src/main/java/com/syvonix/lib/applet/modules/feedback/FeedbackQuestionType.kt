package com.syvonix.lib.applet.modules.feedback

import androidx.annotation.StringRes
import com.syvonix.lib.applet.R

/** A kind of problem or complaint a feedback names: its label, and the code the report sends (its name). */
enum class FeedbackQuestionType(@StringRes val titleRes: Int) {
    CANT_OPEN_APP(R.string.fin_applet_fdbk_cant_open),
    APP_FALL_BACK(R.string.fin_applet_fdbk_fall_back),
    APP_STUCK(R.string.fin_applet_fdbk_stuck),
    WB_SCREE(R.string.fin_applet_fdbk_white_screen),
    CRASH(R.string.fin_applet_fdbk_crash),
    SURFACE_MIS(R.string.fin_applet_fdbk_surface_mis),
    SURFACE_LOAD_SLOW(R.string.fin_applet_fdbk_load_slow),
    OTHER(R.string.fin_applet_fdbk_other),
    PORNOGRAPHIC(R.string.fin_applet_fdbk_pornographic),
    ERR_GUIDE(R.string.fin_applet_fdbk_err_guide),
    HARASS(R.string.fin_applet_fdbk_harass),
    FAKE(R.string.fin_applet_fdbk_fake),
    SMEAR_CAMPAIGN(R.string.fin_applet_fdbk_smear),
    INCONSISTEN_SVR(R.string.fin_applet_fdbk_inconsistent),
    ILLEGAL_CRIME(R.string.fin_applet_fdbk_illegal),
    TORT(R.string.fin_applet_fdbk_tort),
    DISINFORMATION(R.string.fin_applet_fdbk_disinformation),
    COLL_PRI_INFO(R.string.fin_applet_fdbk_collects_private_info),
    REPORT_OTHER(R.string.fin_applet_fdbk_report_other);

    /** The label of the type list's row: the title. */
    val resKey: Int get() = titleRes

    val typeCode: String get() = name
}
