/*
 * Describes one service package in detail: eight string fields for prices, a count, a name, an end
 * date, distance, time and a short introduction, plus a list of MCHServiceItem entries. Its name,
 * price, distance and time fields have the same names and String types as those in MCHContentBean,
 * so values copied between the two need no conversion. toString prints all nine fields and
 * recurses into each item.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class MCHServiceDetailBean implements Serializable {
    private String oldPrice;//原价
    /**
     * The count is a String, so checking whether, say, 3 uses remain means parsing it first, and
     * Integer.parseInt throws on null or on non-digit text.
     */
    private String times;//可服务次数
    private String cmpName;//名字
    /**
     * closingTime is kept as text, so comparing two dates as strings orders them correctly only
     * when both use the same zero-padded format.
     */
    private String closingTime;//截至日期
    private String discountprice;//折扣价
    private String distinctpacket;//公里数
    private String timepacket;//时间
    private String ccIntroduct;// 礼包简介
    /**
     * The list starts as null until it is set, so check for null before iterating it.
     */
    private List<MCHServiceItem> maintenancesystypeList;//维修项目
    public String getCcIntroduct() {
        return ccIntroduct;
    }

    public void setCcIntroduct(String ccIntroduct) {
        this.ccIntroduct = ccIntroduct;
    }


    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getCmpName() {
        return cmpName;
    }

    public void setCmpName(String cmpName) {
        this.cmpName = cmpName;
    }

    public String getClosingTime() {
        return closingTime;
    }

    public void setClosingTime(String closingTime) {
        this.closingTime = closingTime;
    }

    public String getDiscountprice() {
        return discountprice;
    }

    public void setDiscountprice(String discountprice) {
        this.discountprice = discountprice;
    }

    public String getDistinctpacket() {
        return distinctpacket;
    }

    public void setDistinctpacket(String distinctpacket) {
        this.distinctpacket = distinctpacket;
    }

    public String getTimepacket() {
        return timepacket;
    }

    public void setTimepacket(String timepacket) {
        this.timepacket = timepacket;
    }

    public List<MCHServiceItem> getMaintenancesystypeList() {
        return maintenancesystypeList;
    }

    public void setMaintenancesystypeList(List<MCHServiceItem> maintenancesystypeList) {
        this.maintenancesystypeList = maintenancesystypeList;
    }

    @Override
    public String toString() {
        return "MCHServiceDetailBean [oldPrice=" + oldPrice + ", times=" + times + ", " +
                "cmpName=" + cmpName + ", closingTime=" + closingTime + ", discountprice=" + discountprice + ", " +
                "distinctpacket=" + distinctpacket + ", timepacket=" + timepacket +", ccIntroduct="+ccIntroduct+","+
                " " +
                "maintenancesystypeList=" + maintenancesystypeList + "]";
    }
}
