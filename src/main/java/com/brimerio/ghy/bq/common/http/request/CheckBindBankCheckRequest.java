package com.brimerio.ghy.bq.common.http.request;

/**
 * 检查绑定的银行卡是否被删除了.
 */
@SuppressWarnings("unused")
public class CheckBindBankCheckRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "VhcFnService.saveEbankCheck";
    }

    /**
     * 请求参数	"user_id"
     * ebank_id
     *
     * @param ebank_id
     * @param user_id
     * @param card_user
     * @param card_no
     * @param bank
     * @param prov
     * @param city
     * @param card_site
     */
    public CheckBindBankCheckRequest(String ebank_id, long user_id, String card_user
            , String card_no, String bank, String prov, String city, String card_site, int flag) {

        put("ebank_id", ebank_id);
        put("user_id", user_id);
        put("card_user", card_user);
        put("card_no", card_no);
        put("bank_name", bank);
        put("province", prov);
        put("city", city);
        put("card_site", card_site);
    }
}
