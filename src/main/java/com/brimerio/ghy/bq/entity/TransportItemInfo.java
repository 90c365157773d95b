/*
 * Holds one transport record as plain string fields with a getter and setter for each. The fields
 * carry order identifiers, the two cities, paid and unpaid figures, an amount, a shipper name, a
 * deal time and card details, none of them converted or checked. Every field starts null and stays
 * null until its setter runs. The class computes nothing and ties no field to another, so any
 * arithmetic or date handling belongs to the code that reads it.
 */
package com.brimerio.ghy.bq.entity;

public class TransportItemInfo {
    /**
     * Both ord_id and ord_no are kept as text; the class does not check that either is present or
     * unique.
     */
    private String ord_id;
    private String ord_no;
    private String from_city;
    private String to_city;
    /**
     * The paid and unpaid values come in three sets: pre_, aft_ and unprefixed. All are strings,
     * so callers must parse them before adding or comparing them, and nothing here keeps paid plus
     * unpaid equal to amount.
     */
    private String pre_paid;
    private String pre_unpaid;
    private String aft_paid;
    private String aft_unpaid;
    private String paid;
    private String unpaid;
    private String amount;
    private String shipper_name;
    private String deal_time;
    /**
     * card_no and the three card_info fields are separate strings; setting one never fills
     * another.
     */
    private String card_no;
    private String card_info;
    private String pre_card_info;
    private String aft_card_info;

    public String getOrd_id() {
        return ord_id;
    }

    public void setOrd_id(String ord_id) {
        this.ord_id = ord_id;
    }

    public String getOrd_no() {
        return ord_no;
    }

    public void setOrd_no(String ord_no) {
        this.ord_no = ord_no;
    }

    public String getFrom_city() {
        return from_city;
    }

    public void setFrom_city(String from_city) {
        this.from_city = from_city;
    }

    public String getTo_city() {
        return to_city;
    }

    public void setTo_city(String to_city) {
        this.to_city = to_city;
    }

    public String getPre_paid() {
        return pre_paid;
    }

    public void setPre_paid(String pre_paid) {
        this.pre_paid = pre_paid;
    }

    public String getPre_unpaid() {
        return pre_unpaid;
    }

    public void setPre_unpaid(String pre_unpaid) {
        this.pre_unpaid = pre_unpaid;
    }

    public String getAft_paid() {
        return aft_paid;
    }

    public void setAft_paid(String aft_paid) {
        this.aft_paid = aft_paid;
    }

    public String getAft_unpaid() {
        return aft_unpaid;
    }

    public void setAft_unpaid(String aft_unpaid) {
        this.aft_unpaid = aft_unpaid;
    }

    public String getPaid() {
        return paid;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public String getUnpaid() {
        return unpaid;
    }

    public void setUnpaid(String unpaid) {
        this.unpaid = unpaid;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getShipper_name() {
        return shipper_name;
    }

    public void setShipper_name(String shipper_name) {
        this.shipper_name = shipper_name;
    }

    public String getDeal_time() {
        return deal_time;
    }

    public void setDeal_time(String deal_time) {
        this.deal_time = deal_time;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getCard_info() {
        return card_info;
    }

    public void setCard_info(String card_info) {
        this.card_info = card_info;
    }

    public String getPre_card_info() {
        return pre_card_info;
    }

    public void setPre_card_info(String pre_card_info) {
        this.pre_card_info = pre_card_info;
    }

    public String getAft_card_info() {
        return aft_card_info;
    }

    public void setAft_card_info(String aft_card_info) {
        this.aft_card_info = aft_card_info;
    }
}
