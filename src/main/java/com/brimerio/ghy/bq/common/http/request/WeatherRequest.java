package com.brimerio.ghy.bq.common.http.request;

/**  
 *@项目名称: BQ  
 *@类名称: WeatherRequest
 *@介绍: 获取天气信息
 */
public class WeatherRequest extends Request {
	@Override
	public String getMethodIdentifier() {
		return "AppService.queryWeather";
	}

	/**
	 * Unlike the other requests, this one sets its parameter after construction, so it sends no
	 * city until this is called.
	 */
	public void setCity(String city) {
		put("cityName", city);
	}
}
