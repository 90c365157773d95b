/*
 * Holds two string fields, ebank_info and card_info, with a getter and setter each; both stay null
 * until set and are not parsed here.
 */
package com.brimerio.ghy.bq.entity;

public class VhcAccountInfo {

    private String ebank_info;
    private String card_info;

    public String getEbank_info() {
        return ebank_info;
    }

    public void setEbank_info(String ebank_info) {
        this.ebank_info = ebank_info;
    }

    public String getCard_info() {
        return card_info;
    }

    public void setCard_info(String card_info) {
        this.card_info = card_info;
    }
}
