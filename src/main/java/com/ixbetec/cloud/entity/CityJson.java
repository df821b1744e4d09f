package com.ixbetec.cloud.entity;

/**
 * A city in CheckJson.cityList: the same fields as CitysPinganBean.
 */
public class CityJson extends CitysPinganBean {
}
