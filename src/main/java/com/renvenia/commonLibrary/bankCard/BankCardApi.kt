package com.renvenia.commonLibrary.bankCard

/**
 * API paths: "/" + the enum name without "Api" + "/" + the constant, both lowerCamel.
 */
enum class BankCardApi(val value: String) {
    AccountBankCard("/bankCard/accountBankCard"),
    AccountBinding("/bankCard/accountBinding"),
    AccountOtherBankCard("/bankCard/accountOtherBankCard"),
    AccountOtherBankCardCheck("/bankCard/accountOtherBankCardCheck"),
    AccountOtherBankCardSign("/bankCard/accountOtherBankCardSign"),
    AccountUnBundling("/bankCard/accountUnBundling"),
    BankCard("/bankCard/bankCard"),
    BankCardBankCardDetailJoint("/bankCard/bankCardBankCardDetailJoint"),
    BankCardCheck("/bankCard/bankCardCheck"),
    BankCardJoint("/bankCard/bankCardJoint"),
    BankCardReceive("/bankCard/bankCardReceive"),
    BankCardRecharge("/bankCard/bankCardRecharge"),
    BankList("/bankCard/bankList"),
    BankcardBindAllow("/bankCard/bankcardBindAllow"),
    BankcardEnterprise("/bankCard/bankcardEnterprise"),
    BindBankCard("/bankCard/bindBankCard"),
    BlackDriverCheck("/bankCard/blackDriverCheck"),
    CarCaptainBankcard("/bankCard/carCaptainBankcard"),
    DriverBankCardInfo("/bankCard/driverBankCardInfo"),
    DriverBankCardList("/bankCard/driverBankCardList"),
    DriverBankCardUpdateOrInfo("/bankCard/driverBankCardUpdateOrInfo"),
    DriverSettlementBillWithdrawCheck("/bankCard/driverSettlementBillWithdrawCheck"),
    OcrBankCard("/bankCard/ocrBankCard"),
    VehicleBankCardDetailJoint("/bankCard/vehicleBankCardDetailJoint")
}
