package com.renvenia.commonLibrary.common

/** The grayscale-upgrade answer is the app update description. */
typealias GrayscaleUpgradeModel = AppUpdateVO
