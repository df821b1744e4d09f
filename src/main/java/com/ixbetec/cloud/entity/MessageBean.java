/*
 * Holds one message entry as eight strings: content, id, introduction, push time, title, top
 * image, and a category id and name. Each field has a plain getter and setter. There is no
 * toString override, so printing an instance shows only the class name and hash code.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class MessageBean implements Serializable {
    private  String mdtContent;
    private  String mdtId;
    private  String mdtIntrdouct;//简介
    /**
     * The push time is stored as text with no parsing, so its format depends entirely on whoever
     * sets it.
     */
    private  String mdtPushtime;//推送时间
    private  String mdtTitle;//标题
    private  String mdtTopimage;//顶部图片
    /**
     * ncId is a String here but an int in MessageManagerXianxiBean, so moving a value between the
     * two needs Integer.parseInt, which throws on null or non-digit text.
     */
    private  String ncId; //分类id
    private  String ncName;//分类名字

    public String getNcId() {
        return ncId;
    }

    public void setNcId(String ncId) {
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

    public String getMdtId() {
        return mdtId;
    }

    public void setMdtId(String mdtId) {
        this.mdtId = mdtId;
    }

    public String getMdtTitle() {
        return mdtTitle;
    }

    public void setMdtTitle(String mdtTitle) {
        this.mdtTitle = mdtTitle;
    }

}
