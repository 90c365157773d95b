package com.brimerio.ghy.bq.common.http.request;

/**
 * @description: 发送短信
 * method=WalletService.checkEbankDelete
 参数列表  返回值-data
 参数类型	参数名称	参数说明
 请求参数	user_id    	Int类型，用户id（货主ID）
 id       Ebank表id

 返回参数	id	    Int类型，平台玖提的Idcard表id
 name     货主姓名，
 access_token 生成令牌

 附加说明：
 1.	参数和返回值说明参照接口标准；

 */

public class DeleteBankCardCkeckRequest extends Request{
    @Override
    public String getMethodIdentifier() {
        return "WalletService.checkEbankDelete";
    }
    /**
     * This checks the card before deletion. DeleteBankCardRequest then sends the SMS code along
     * with it.
     */
    public DeleteBankCardCkeckRequest(int userId,String id){
        put("user_id", userId);
        put("id",id);
    }
}
