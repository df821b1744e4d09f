/*
 * Holds one booking record as flat fields: an int flag and ten strings. Nothing ties the fields to
 * each other, and each setter stores its argument as given. toString prints the fields in
 * declaration order.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class MCHBookBean implements Serializable {
    private int flag;
    /**
     * appointTime and time are plain strings that are never parsed here, so any date format or
     * ordering depends on whoever fills them.
     */
    private String appointTime;
    private String status;
    private String ssService;
    private String username;
    private String telephone;
    private String sfullname;
    private String detailAddress;
    private String cmpName;
    private String time;
    /**
     * The booked items arrive as a single String rather than a List, so splitting them into
     * separate items is left to the caller.
     */
    private String maintenancesList;//预约项目

    public String getSsService() {
        return ssService;
    }

    public void setSsService(String ssService) {
        this.ssService = ssService;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getSfullname() {
        return sfullname;
    }

    public void setSfullname(String sfullname) {
        this.sfullname = sfullname;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getCmpName() {
        return cmpName;
    }

    public void setCmpName(String cmpName) {
        this.cmpName = cmpName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMaintenancesList() {
        return maintenancesList;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMaintenancesList(String maintenancesList) {
        this.maintenancesList = maintenancesList;
    }



    @Override
    public String toString() {
        // The text is labelled HBYBookBean rather than MCHBookBean, so that is the label to search
        // for in logs. Null strings print as null.
        return "HBYBookBean [flag=" + flag + ", appointTime=" + appointTime
                + ", status=" + status + ", ssService=" +ssService + ", username=" + username
                + ", telephone=" + telephone + ", sfullname="
                + sfullname + ", detailAddress=" + detailAddress
                + ", cmpName=" + cmpName + ", time=" + time
                + ", maintenancesList=" + maintenancesList
                + "]";
    }


}
