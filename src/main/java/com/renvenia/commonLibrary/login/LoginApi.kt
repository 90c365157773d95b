package com.renvenia.commonLibrary.login

/**
 * API paths: "/" + the enum name without "Api" + "/" + the constant, both lowerCamel.
 */
enum class LoginApi(val value: String) {
    AgentRegistration("/login/agentRegistration"),
    CaptchaCheck("/login/captchaCheck"),
    CaptchaCheckWithAuth("/login/captchaCheckWithAuth"),
    CaptchaSendRegistration("/login/captchaSendRegistration"),
    CaptchaV1SendRegistration("/login/captchaV1SendRegistration"),
    CarCaptainRegistration("/login/carCaptainRegistration"),
    DriverPassword("/login/driverPassword"),
    DriverRegistration("/login/driverRegistration"),
    DriverSearchPhone("/login/driverSearchPhone"),
    LoginAgent("/login/loginAgent"),
    LoginAgentSmsLoginRegister("/login/loginAgentSmsLoginRegister"),
    LoginAppApple("/login/loginAppApple"),
    LoginAppPhone("/login/loginAppPhone"),
    LoginAppWechat("/login/loginAppWechat"),
    LoginCarCaptain("/login/loginCarCaptain"),
    LoginCarCaptainSmsLoginRegister("/login/loginCarCaptainSmsLoginRegister"),
    LoginDriver("/login/loginDriver"),
    LoginDriverCaptcha("/login/loginDriverCaptcha"),
    LoginDriverSmsLoginRegister("/login/loginDriverSmsLoginRegister"),
    RegisterUserDevice("/login/registerUserDevice"),
    RsaEncrypt("/login/rsaEncrypt"),
    ThirdPayPasswordConfig("/login/thirdPayPasswordConfig"),
    ThirdPayPasswordConfigJoint("/login/thirdPayPasswordConfigJoint")
}
