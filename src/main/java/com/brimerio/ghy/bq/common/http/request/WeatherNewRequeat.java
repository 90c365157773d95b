/*
 * Request for AppService.queryWeatherByLonLat; longitude and latitude are passed as strings and
 * put under lon and lat.
 */
package com.brimerio.ghy.bq.common.http.request;

/**  
 * @项目名称: BQ
 * @类名称: WeatherNewRequeat
 * @介绍: 根据经纬度获取天气，不用城市
 */

public class WeatherNewRequeat extends Request {
    @Override
    public String getMethodIdentifier() {
        return "AppService.queryWeatherByLonLat";
    }

    public WeatherNewRequeat(String lon, String lat) {
        put("lon", lon);
        put("lat", lat);
    }
}
