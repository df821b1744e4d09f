/*
 * Carries the same five fields as MessageManagerBean plus sms_isset, sms_isnotread and
 * sms_filepath. The two classes share no parent, so neither can be passed where the other is
 * expected. Like MessageManagerBean, it does not implement Serializable.
 */
package com.ixbetec.cloud.entity;

public class MessageManagerBeanData {
    private int flag;
    private int sms_id;
    private String sms_remark;
    private int uss_id;
    private String sms_name;
    /**
     * sms_isset is a String, so test it with "1".equals(value), which also copes with null.
     * sms_isnotread below is an int and is compared with ==.
     */
    private String sms_isset;//是否有预约(1,已预约，0为没预约)
    /**
     * As an int this starts at 0, so a record whose value was never set falls into the 0 case
     * described above.
     */
    private int sms_isnotread;// 1为已读，0为未读
    /**
     * The file path is a plain string and may be null when unset.
     */
    private String sms_filepath;

    public int getSms_isnotread() {
        return sms_isnotread;
    }

    public void setSms_isnotread(int sms_isnotread) {
        this.sms_isnotread = sms_isnotread;
    }

    public String getSms_isset() {
        return sms_isset;
    }

    public void setSms_isset(String sms_isset) {
        this.sms_isset = sms_isset;
    }

    public String getSms_filepath() {
        return sms_filepath;
    }

    public void setSms_filepath(String sms_filepath) {
        this.sms_filepath = sms_filepath;
    }

    public int getUss_id() {
        return uss_id;
    }

    public void setUss_id(int uss_id) {
        this.uss_id = uss_id;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getSms_name() {
        return sms_name;
    }

    public void setSms_name(String sms_name) {
        this.sms_name = sms_name;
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
}
