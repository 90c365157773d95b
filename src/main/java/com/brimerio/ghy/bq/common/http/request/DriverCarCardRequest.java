/*
 * Builds a userService.carRegisterDriver call from a driver's user id, mobile number and several
 * image ids. The userId and mobile keys are sent as given. Every image key is always present: an
 * empty id is replaced by the integer 0, and otherwise the string is sent unchanged.
 */
package com.brimerio.ghy.bq.common.http.request;

import android.text.TextUtils;

import com.brimerio.ghy.bq.common.util.StringUtils;

/**
 *接口模块	司机
 *    方法名	userService.carRegisterDriver
 *    说明	司机
 *    参数类型	参数名称	参数说明
 *
 *    请求参数  "username","idNum","mobile","alpayAccount","alpayName"
 *              "driverImgId","idCardImgId","driverNumber","issueDate","base";


 *
 *    返回参数	"username","idNum","mobile","alpayAccount","alpayName"
 *
 *
 *    附加说明：
 *
 *    1．	参数和返回值说明参照接口标准；
 *    2．	参数说明如下：
 *        具体参考文档
 *    3．	请求加入附加参数说明如下：
 *    无
 */

public class DriverCarCardRequest extends Request {

    //司机信息
    public DriverCarCardRequest(String userId, String mobile
                                ,String driverImgId,String idCardImgId,String headImgId
                                ,String driverIdcardId,String driverIdcardReId,String qualificationCertId) {
        put("userId",userId);
        put("mobile",mobile);
        // TextUtils.isEmpty is true for null or a zero-length string, so a driverImgId of null or
        // "" sends 0, while "57" sends "57"; the value's type therefore differs between the two
        // branches.
        if(TextUtils.isEmpty(driverImgId))
            put("driverImgId", 0);
        else
            put("driverImgId",driverImgId);
        // The idCardImgId key is filled from the driverIdcardId argument.
        if(TextUtils.isEmpty(driverIdcardId))
            put("idCardImgId", 0);
        else
            put("idCardImgId",driverIdcardId);
        if(TextUtils.isEmpty(headImgId))
            put("headImgId", 0);
        else
            put("headImgId",headImgId);
        if(TextUtils.isEmpty(driverIdcardReId))
            put("driverIdcardReId", 0);
        else
            put("driverIdcardReId",driverIdcardReId);
        // The qualification image goes out under "qualificationId", and here StringUtils.isEmpty
        // rather than TextUtils decides when to fall back to 0.
        if(StringUtils.isEmpty(qualificationCertId))
            put("qualificationId", 0);
        else
            put("qualificationId",qualificationCertId);
    }

    /**
     * Left empty, so nothing is added here beyond the keys the constructor sets.
     */
    @Override
    public void setOptionalParams() {
    }


    @Override
    public String getMethodIdentifier() {
        return "userService.carRegisterDriver";
    }
}
