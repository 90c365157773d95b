/*
 * Builds a vhcService.updateDriverLic call that saves a driver's certificate image ids for a
 * vehicle. The constructor sends driverId and vhcId, then reads six ids from a DriveCardPics and
 * sends each one. Any id that StringUtils.isEmpty reports as empty is replaced by the integer 0,
 * so all six image keys are always present.
 */
package com.brimerio.ghy.bq.common.http.request;

import com.brimerio.ghy.bq.common.util.StringUtils;
import com.brimerio.ghy.bq.entity.DriveCardPics;

/**
 * 方法名:vhcService.updateDriverLic
 * 说明:   保存驾驶证、人身法规等图片
 * 请求参数:driverId  司机ID
 * driverLicenceId  驾驶证正面id
 * driverSecondLicenceId  驾驶证反面id
 * driverHeaderId  人身照ID
 * driverIdcardId  身份证正面id
 * driverIdcardReId  身份证反面id
 * qualificationId  从业资格证ID
 * expVal   司机有效期日期
 * idCardVal  身份证有效期日期
 * qualificationVal  从业资格证有效期日期
 */

public class DriverCardPicsModRequest extends Request {

    /**
     * pics must not be null, because every branch calls a getter on it directly.
     */
    public DriverCardPicsModRequest(String vhcId,String driverId,DriveCardPics pics) {
        put("driverId", driverId);
        put("vhcId", vhcId);
        // For example, an empty driver licence id sends driverLicenceId as 0, while "12" sends
        // "12".
        if (StringUtils.isEmpty(pics.getDriverLicenceId())) {
            put("driverLicenceId", 0);
        }else
            put("driverLicenceId", pics.getDriverLicenceId());

        if (StringUtils.isEmpty(pics.getDriverSecondLicenceId())){
            put("driverSecondLicenceId", 0);
        }else
            put("driverSecondLicenceId", pics.getDriverSecondLicenceId());

        if (StringUtils.isEmpty(pics.getDriverHeaderId())){
            put("driverHeaderId", 0);
        }else
            put("driverHeaderId", pics.getDriverHeaderId());

        if (StringUtils.isEmpty(pics.getDriverIdcardId())){
            put("driverIdcardId", 0);
        }else
            put("driverIdcardId", pics.getDriverIdcardId());

        if (StringUtils.isEmpty(pics.getDriverIdcardReId())){
            put("driverIdcardReId", 0);
        }else
            put("driverIdcardReId", pics.getDriverIdcardReId());

        // The qualification certificate id is sent under "qualificationId", a key that does not
        // match its getter name.
        if (StringUtils.isEmpty(pics.getQualificationCertId())){
            put("qualificationId", 0);
        }else
            put("qualificationId", pics.getQualificationCertId());

    }

    /**
     * Left empty, so no keys are added here beyond the constructor's.
     */
    @Override
    public void setOptionalParams() {
    }


    @Override
    public String getMethodIdentifier() {
        return "vhcService.updateDriverLic";
    }
}
