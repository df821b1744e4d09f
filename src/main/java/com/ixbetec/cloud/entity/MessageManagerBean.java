/*
 * Holds one record with int flag, sms_id and uss_id fields and two strings, sms_remark and
 * sms_name, all set and read without checks. It does not implement Serializable, unlike most
 * classes in this package, so Java serialization of any object graph that contains it throws
 * NotSerializableException.
 */
package com.ixbetec.cloud.entity;

/**
 * 消息管理-详情
 */
public class MessageManagerBean {
    private int flag;
    private int sms_id;
    private String sms_remark;
    private int uss_id;//4s商店id
    private String sms_name;

    public String getSms_name() {
        return sms_name;
    }

    public void setSms_name(String sms_name) {
        this.sms_name = sms_name;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getSms_id() {
        return sms_id;
    }

    public void setSms_id(int sms_id) {
        this.sms_id = sms_id;
    }

    public String getSms_remark() {
        return sms_remark;
    }

    public void setSms_remark(String sms_remark) {
        this.sms_remark = sms_remark;
    }

    public int getUss_id() {
        return uss_id;
    }

    public void setUss_id(int uss_id) {
        this.uss_id = uss_id;
    }
}
