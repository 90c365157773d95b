/*
 * Builds UserService.bankCard, looking up bank card details by the payee id string under payeeId.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 获取银行卡信息
 */
public class SearchBankInfoRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "UserService.bankCard";
    }

    public SearchBankInfoRequest(String payeeId) {
        put("payeeId", payeeId);
    }
}
