/*
 * Holds one message entry with the same content, introduction, push time, title, top image and
 * category name fields as MessageBean. It has no mdtId field, and its ncId is an int. It does not
 * implement Serializable and has no toString override, so printing an instance shows only the
 * class name and hash code.
 */
package com.ixbetec.cloud.entity;

/**
 * 消息管理-现稀
 */
public class MessageManagerXianxiBean {
    private  String mdtContent;
    private  String mdtIntrdouct;
    private  String mdtPushtime;//推送时间
    private  String mdtTitle;//标题
    private  String mdtTopimage;//顶部图片
    /**
     * The int category id reads as 0 when unset, where MessageBean's String version reads as null,
     * so a missing id looks different in the two classes.
     */
    private  int ncId;
    private  String ncName;

    public int getNcId() {
        return ncId;
    }

    public void setNcId(int ncId) {
        this.ncId = ncId;
    }

    public String getMdtTopimage() {
        return mdtTopimage;
    }

    public void setMdtTopimage(String mdtTopimage) {
        this.mdtTopimage = mdtTopimage;
    }

    public String getMdtIntrdouct() {
        return mdtIntrdouct;
    }

    public void setMdtIntrdouct(String mdtIntrdouct) {
        this.mdtIntrdouct = mdtIntrdouct;
    }

    public String getNcName() {
        return ncName;
    }

    public void setNcName(String ncName) {
        this.ncName = ncName;
    }

    public String getMdtContent() {
        return mdtContent;
    }

    public void setMdtContent(String mdtContent) {
        this.mdtContent = mdtContent;
    }

    public String getMdtPushtime() {
        return mdtPushtime;
    }

    public void setMdtPushtime(String mdtPushtime) {
        this.mdtPushtime = mdtPushtime;
    }

    public String getMdtTitle() {
        return mdtTitle;
    }

    public void setMdtTitle(String mdtTitle) {
        this.mdtTitle = mdtTitle;
    }
}
