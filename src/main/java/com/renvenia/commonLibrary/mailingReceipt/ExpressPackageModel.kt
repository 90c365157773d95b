package com.renvenia.commonLibrary.mailingReceipt

import kotlinx.serialization.Serializable

/**
 * One entry of GetExpressPackages; no caller reads a field yet, so none is declared (unknown keys are ignored).
 */
@Serializable
class ExpressPackageModel
