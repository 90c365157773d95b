package com.brimerio.ghy.bq.common.http.request;

/**
 * @Description: 新建固定账户
 * method=walletService.checkChooseAcc
 参数列表  返回值-data
 参数类型	参数名称	参数说明
 请求参数	"ord_ids"	数组对象id
 "ebank_id"
 返回参数	null	null

 附加说明：

 1.	参数和返回值说明参照接口标准；
 */
public class CheckChooseAccRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "walletService.checkChooseAcc";
    }
    /**
     * ord_ids is one string that carries the order ids. ebank_id names the bank account to check
     * against those orders.
     */
    public CheckChooseAccRequest(String ord_ids,String ebank_id){
        put("ord_ids",ord_ids);
        put("ebank_id",ebank_id);
    }
}
