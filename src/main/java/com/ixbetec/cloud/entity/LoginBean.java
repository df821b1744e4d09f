/*
 * Holds one record of account-related values: long totals, a float score, int car, shop and user
 * ids, a String status, an int condition and flag, two name strings, and lists of BinnerBean,
 * ShopJson and AdvBean items. Every field is reached only through a plain getter and setter pair
 * with no checks, so later reads return exactly what was last set. toString writes all fifteen
 * fields into one bracketed line for logging. No serialVersionUID is declared, so the JVM derives
 * one from the class shape, and adding, removing or renaming a field changes it.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 登陆实体
 */
public class LoginBean implements Serializable {
    /**
     * The three totals are long and start at 0, so an instance that was never filled in reports
     * zero counts rather than a missing value.
     */
    private long activity_count;//活动推送总条数
    /**
     * Held as a float, so a value such as 0.1 is stored only approximately and may not compare
     * equal after arithmetic.
     */
    private float drivercar;//驾驶评分
    private long accdention_count;//事故数量
    private long message_count; //消息通知总数
    private int car_id; //汽车id
    private int shop_id;//商店id
    private int user_id;//用户id
    /**
     * status is a String while condition and flag are int; when unset, status reads as null and
     * condition and flag read as 0.
     */
    private String status;
    private int condition;//4s状态
    /**
     * The three lists start as null, not empty, so check bannerList, carshopList and adv for null
     * before iterating them.
     */
    private List<BinnerBean> bannerList;
    private List<ShopJson> carshopList;
    private int flag;
    private String s_4sservicename;
    private String s_appname;
    private List<AdvBean> adv;

    /**
     * Returns the stored list itself, so any change a caller makes to it is also seen through this
     * object.
     */
    public List<AdvBean> getAdv() {
        return adv;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show up
     * here.
     */
    public void setAdv(List<AdvBean> adv) {
        this.adv = adv;
    }

    public String getS_4sservicename() {
        return s_4sservicename;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public List<ShopJson> getCarshopList() {
        return carshopList;
    }

    public void setCarshopList(List<ShopJson> carshopList) {
        this.carshopList = carshopList;
    }

    public void setS_4sservicename(String s_4sservicename) {
        this.s_4sservicename = s_4sservicename;
    }

    public String getS_appname() {
        return s_appname;
    }

    public void setS_appname(String s_appname) {
        this.s_appname = s_appname;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public List<BinnerBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BinnerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public long getActivity_count() {
        return activity_count;
    }

    public void setActivity_count(long activity_count) {
        this.activity_count = activity_count;
    }

    public float getDrivercar() {
        return drivercar;
    }

    public void setDrivercar(float drivercar) {
        this.drivercar = drivercar;
    }

    public long getAccdention_count() {
        return accdention_count;
    }

    public void setAccdention_count(long accdention_count) {
        this.accdention_count = accdention_count;
    }

    public long getMessage_count() {
        return message_count;
    }

    public void setMessage_count(long message_count) {
        this.message_count = message_count;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getCar_id() {
        return car_id;
    }

    public void setCar_id(int car_id) {
        this.car_id = car_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Each list is printed through its elements' own toString, and null fields print as the
        // word null. shop_id is printed before car_id, which is the reverse of the declaration
        // order.
        return "LoginBean [activity_count=" + activity_count + ", drivercar=" +
                drivercar + ", accdention_count=" + accdention_count + ", " +
                "message_count=" + message_count + ", shop_id=" + shop_id +
                ", car_id=" + car_id + ", user_id=" + user_id + ", " +
                "condition=" + condition + ", bannerList=" + bannerList +
                ", carshopList=" + carshopList + ", flag=" + flag + ", " +
                "status=" + status + ", s_4sservicename=" + s_4sservicename +
                ", s_appname=" + s_appname + ", adv=" + adv + "]";
    }

}
