/*
 * Holds one element of MCHServiceDetailBean's item list: an int id plus name, remark and price
 * strings, each stored and returned as given.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class MCHServiceItem implements Serializable {
    /**
     * mtId is an int, so an item whose id was never set reads as 0 rather than null.
     */
    private int mtId;
    private String mtName;
    private String mtRemark;
    /**
     * The price is text, so totalling several items requires parsing each one, and a null price
     * fails that parse.
     */
    private String mtPrice;

    public int getMtId() {
        return mtId;
    }

    public void setMtId(int mtId) {
        this.mtId = mtId;
    }

    public String getMtName() {
        return mtName;
    }

    public void setMtName(String mtName) {
        this.mtName = mtName;
    }

    public String getMtRemark() {
        return mtRemark;
    }

    public void setMtRemark(String mtRemark) {
        this.mtRemark = mtRemark;
    }

    public String getMtPrice() {
        return mtPrice;
    }

    public void setMtPrice(String mtPrice) {
        this.mtPrice = mtPrice;
    }

    @Override
    public String toString() {
        return "MCHServiceItem [mtId=" + mtId + ", mtName=" + mtName + ", mtRemark=" + mtRemark + ", mtPrice=" + mtPrice + "]";
    }

}
