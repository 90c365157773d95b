package com.brimerio.ghy.bq.common.http.request;

/**
 * @Description: 结算检查接口
 * method=walletService.checkChooseOrd
 参数列表  返回值-data
 参数类型	参数名称	参数说明
 请求参数	"ord_ids"	数组对象id
 返回参数	null	null

 附加说明：

 1.	参数和返回值说明参照接口标准；
 */
public class CheckChooseOrdRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "walletService.checkChooseOrd";
    }
    /**
     * ord_ids is a single string that carries every selected order id for the settlement check.
     */
    public CheckChooseOrdRequest(String ord_ids){
        put("ord_ids",ord_ids);
    }
}
