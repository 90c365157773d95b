package com.renvenia.commonLibrary.common

/**
 * API paths: "/" + the enum name without "Api" + "/" + the constant, both lowerCamel.
 */
enum class CommonApi(val value: String) {
    AppImgUrlJoint("/common/appImgUrlJoint"),
    CaptchaGet("/common/captchaGet"),
    CaptchaSendCommon("/common/captchaSendCommon"),
    DriverCheckNewContract("/common/driverCheckNewContract"),
    DriverRiskSaveSign("/common/driverRiskSaveSign"),
    DriverRiskSignStatus("/common/driverRiskSignStatus"),
    DriverSignContract("/common/driverSignContract"),
    GetUserFirstOpenUploadOAId("/common/getUserFirstOpenUploadOAId"),
    GrayscaleUpgrade("/common/grayscaleUpgrade"),
    OcrAliyunVin("/common/ocrAliyunVin"),
    PayeeCheckAppeal("/common/payeeCheckAppeal"),
    PayeeCheckBatch("/common/payeeCheckBatch"),
    RegionJoint("/common/regionJoint"),
    RenveNiaAppDriverUpgrade("/common/renveNiaAppDriverUpgrade"),
    RenveNiaAppDriverUpgradeTest("/common/renveNiaAppDriverUpgradeTest"),
    ShuGouAppDriverUpgrade("/common/shuGouAppDriverUpgrade"),
    ShuGouAppDriverUpgradeTest("/common/shuGouAppDriverUpgradeTest"),
    Upload("/common/upload"),
    appCommonShowWx("/common/appCommonShowWx")
}
