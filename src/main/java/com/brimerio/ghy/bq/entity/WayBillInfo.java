/*
 * Holds one waybill record as string fields with a getter and setter each. The fields cover cargo
 * weight, volume and value, mileage, shipper, main charge, an arrival count, a number, delivery
 * and trade times, and a status. Nothing is parsed or checked, and every field is null until set.
 */
package com.brimerio.ghy.bq.entity;

public class WayBillInfo {

    /**
     * The measures are text, so callers must parse them before arithmetic and handle null or
     * non-numeric values themselves.
     */
    private String weight;
    private String volume;
    private String cargo_value;
    private String mileage;

    private String shipper_name;
    private String main_charge;
    private String arri_cnt;
    private String no;
    private String deli_time;
    /**
     * status and status_name are stored independently and neither is derived from the other, so
     * both must be set to stay in step.
     */
    private String status;
    private String status_name;
    /**
     * deli_time and trade_time are plain strings with no format enforced here.
     */
    private String trade_time;

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getCargo_value() {
        return cargo_value;
    }

    public void setCargo_value(String cargo_value) {
        this.cargo_value = cargo_value;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getShipper_name() {
        return shipper_name;
    }

    public void setShipper_name(String shipper_name) {
        this.shipper_name = shipper_name;
    }

    public String getMain_charge() {
        return main_charge;
    }

    public void setMain_charge(String main_charge) {
        this.main_charge = main_charge;
    }

    public String getArri_cnt() {
        return arri_cnt;
    }

    public void setArri_cnt(String arri_cnt) {
        this.arri_cnt = arri_cnt;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getDeli_time() {
        return deli_time;
    }

    public void setDeli_time(String deli_time) {
        this.deli_time = deli_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getTrade_time() {
        return trade_time;
    }

    public void setTrade_time(String trade_time) {
        this.trade_time = trade_time;
    }

}
