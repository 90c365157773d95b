// Stand-in for the Baidu location SDK (com.baidu.lbsyun, not served; its native library cannot
// load here): the parts of a location's address.
package com.baidu.location;

public class Address {
    public final String address, country, province, city, district, street;

    public Address(String address, String country, String province, String city, String district, String street) {
        this.address = address;
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
    }
}
