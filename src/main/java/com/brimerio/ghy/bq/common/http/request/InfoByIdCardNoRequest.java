package com.brimerio.ghy.bq.common.http.request;

/**
 * 用OCR的数据请求协助注册司机的接口,根据OCR的数据自动填充信息
 * 参数：
 * 名称	类型
 * fileId	int型
 * user_id	int型
 * 返回参数说明：
 * hasDriver 类型：int，1-已经存在，0-不存在之前注册记录
 * 如果是1，返回数据data会有，姓名，手机，收款人帐号，收款人姓名，收款人ID
 * 如果是0，则不返回数据
 */

public class InfoByIdCardNoRequest extends Request {

    @Override
    public String getMethodIdentifier() {
        return "UserService.getInfoByIdCardNo";
    }

    /**
     * fileId points to the OCR result. hasDriver in the response says whether data is filled.
     */
    public InfoByIdCardNoRequest(int fileId) {
        put("fileId", fileId);
    }
}
