package com.brimerio.ghy.bq.common.http.request;

/**
 * 接口	获取etc基础信息
 * EtcAppService.getEtcData
 * 参数	类型	参数说明	备注
 * etcId	long		etc编号
 * 返回值参数
 * etc_plate    签约识别的车牌_车辆注册
 * etc_code     签约识别--客车通行卡号
 * etc_station  签约识别--etc_station
 * amount       账户余额
 * pango_station    签约识别--基站编号
 * plate        车辆注册(车牌号)
 * etc_total    累计通行总费用
 * position    车牌颜色_车辆注册--1 蓝色 2 黄色
 * cheXing     车型_车辆注册
 * etc_code_status  签约状态(
 * 签约状态
 * 1 签约成功
 * 2 签约信用卡注册
 * 3 车辆信息提交
 * 0 签约中 ede    衡量额度(￥)
 */

public class EtcBaseDataRequest extends Request {

    @Override
    public String getMethodIdentifier() {
        return "EtcAppService.getEtcData";
    }

    /**
     * etcId is a long. Among the returned fields, etc_code_status 1 means signed.
     */
    public EtcBaseDataRequest(long etcId) {
        put("etcId", etcId);
    }
}
