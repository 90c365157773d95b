/*
 * Groups three int status values for driver, vehicle and city, each with accessors; each defaults
 * to 0 and the class gives no meaning to any number.
 */
package com.brimerio.ghy.bq.entity;

import java.io.Serializable;

public class VhcStatus implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    private int driver_status;
    private int vhc_status;
    private int city_status;

    public int getDriver_status() {
        return driver_status;
    }

    public void setDriver_status(int driver_status) {
        this.driver_status = driver_status;
    }

    public int getVhc_status() {
        return vhc_status;
    }

    public void setVhc_status(int vhc_status) {
        this.vhc_status = vhc_status;
    }

    public int getCity_status() {
        return city_status;
    }

    public void setCity_status(int city_status) {
        this.city_status = city_status;
    }

}
