/*
 * Wraps one page of PengzhuanbaojinSmsInforList entries together with two ints, countpage and
 * pageno. Both ints start at 0 and their setters accept any value.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class MessageManagerPengzbaojBean implements Serializable {
    private int countpage;
    private int pageno;
    /**
     * The list starts as null until it is set, so check for null before iterating it.
     */
    private List<PengzhuanbaojinSmsInforList> mpengzhuangbaojList; //ssi_ucarid	ssi_msgtype	ssi_time	ssi_id	ssi_content

    public int getCountpage() {
        return countpage;
    }

    public void setCountpage(int countpage) {
        this.countpage = countpage;
    }

    public int getPageno() {
        return pageno;
    }

    public void setPageno(int pageno) {
        this.pageno = pageno;
    }

    public List<PengzhuanbaojinSmsInforList> getMpengzhuangbaojList() {
        return mpengzhuangbaojList;
    }

    public void setMpengzhuangbaojList(List<PengzhuanbaojinSmsInforList> mpengzhuangbaojList) {
        this.mpengzhuangbaojList = mpengzhuangbaojList;
    }
}
