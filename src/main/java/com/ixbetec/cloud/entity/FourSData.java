package com.ixbetec.cloud.entity;

/**
 * A 4S shop of a city, as listed by userlogin!getCarShopList: the same fields as ShopJson.
 */
public class FourSData extends ShopJson {
}
