/*
 * Builds the appService.getNearOrdersWithCondition call; no constructor adds fields, so each
 * filter (coordinates, city, publish time, identify flag, user) is sent only if its setter is
 * called.
 */
package com.brimerio.ghy.bq.common.http.request;

public class NearOrdersRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "appService.getNearOrdersWithCondition";
    }
    public void setGps(String gps_x,String gps_y){
        put("x",gps_x);
        put("y",gps_y);
    }

    public void setAddress(String city) {
        put("city",city);
    }
    public void setTime(String time){
        put("pubTime",time);
    }

    /**
     * Sends the fixed string "0" under data_identify_key; calling it twice still leaves one entry.
     */
    public void setIdentiry(){
        put("data_identify_key","0");
    }
    public void setUserId(String userId ){
        put("user_id",userId);
    }
}
