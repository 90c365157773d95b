// Stand-in for the HDGQ freight location SDK (com.hdgq.locationlib, a vendor aar, not served;
// it reports waybill positions to the national freight platform, which cannot be had here): one waybill being tracked.
package com.hdgq.locationlib.entity;

import java.io.Serializable;

public class ShippingNoteInfo implements Serializable {
    private String shippingNoteNumber, serialNumber, startCountrySubdivisionCode, endCountrySubdivisionCode;
    private String startLocationText, endLocationText, vehicleNumber, driverName;
    private Double startLongitude, startLatitude, endLongitude, endLatitude;
    private long interval;
    private int sendCount, alreadySendCount;

    public String getShippingNoteNumber() { return shippingNoteNumber; }
    public void setShippingNoteNumber(String v) { shippingNoteNumber = v; }
    public String getSerialNumber() { return serialNumber; }
    public void setSerialNumber(String v) { serialNumber = v; }
    public String getStartCountrySubdivisionCode() { return startCountrySubdivisionCode; }
    public void setStartCountrySubdivisionCode(String v) { startCountrySubdivisionCode = v; }
    public String getEndCountrySubdivisionCode() { return endCountrySubdivisionCode; }
    public void setEndCountrySubdivisionCode(String v) { endCountrySubdivisionCode = v; }
    public String getStartLocationText() { return startLocationText; }
    public void setStartLocationText(String v) { startLocationText = v; }
    public String getEndLocationText() { return endLocationText; }
    public void setEndLocationText(String v) { endLocationText = v; }
    public String getVehicleNumber() { return vehicleNumber; }
    public void setVehicleNumber(String v) { vehicleNumber = v; }
    public String getDriverName() { return driverName; }
    public void setDriverName(String v) { driverName = v; }
    public Double getStartLongitude() { return startLongitude; }
    public void setStartLongitude(Double v) { startLongitude = v; }
    public Double getStartLatitude() { return startLatitude; }
    public void setStartLatitude(Double v) { startLatitude = v; }
    public Double getEndLongitude() { return endLongitude; }
    public void setEndLongitude(Double v) { endLongitude = v; }
    public Double getEndLatitude() { return endLatitude; }
    public void setEndLatitude(Double v) { endLatitude = v; }
    public long getInterval() { return interval; }
    public void setInterval(long v) { interval = v; }
    public int getSendCount() { return sendCount; }
    public void setSendCount(int v) { sendCount = v; }
    public int getAlreadySendCount() { return alreadySendCount; }
    public void setAlreadySendCount(int v) { alreadySendCount = v; }
}
