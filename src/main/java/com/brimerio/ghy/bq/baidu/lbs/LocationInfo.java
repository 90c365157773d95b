package com.brimerio.ghy.bq.baidu.lbs;

/** One location fix as the screens store it and the location requests send it. */
public class LocationInfo {
	private String locationTime;
	private double latitude;
	private double longitude;
	private String province;
	private String city;
	private String district;
	private float radius;
	private float speed;
	private String addrStr;

	public String getLocationTime() { return locationTime; }
	public void setLocationTime(String locationTime) { this.locationTime = locationTime; }
	public double getLatitude() { return latitude; }
	public void setLatitude(double latitude) { this.latitude = latitude; }
	public double getLongitude() { return longitude; }
	public void setLongitude(double longitude) { this.longitude = longitude; }
	public String getProvince() { return province; }
	public void setProvince(String province) { this.province = province; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public String getDistrict() { return district; }
	public void setDistrict(String district) { this.district = district; }
	public float getRadius() { return radius; }
	public void setRadius(float radius) { this.radius = radius; }
	public float getSpeed() { return speed; }
	public void setSpeed(float speed) { this.speed = speed; }
	public String getAddrStr() { return addrStr; }
	public void setAddrStr(String addrStr) { this.addrStr = addrStr; }
	/** One point of a batch upload (AddVhcLocRequest.setBatchLocations): longitude, latitude, time. */
	public String toLocsString() { return longitude + "," + latitude + "," + locationTime; }
}
