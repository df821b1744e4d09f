/*
 * Holds a file path, a name and an int value through plain accessors; daValue starts at 0 and both
 * strings start as null until set.
 */
package com.ixbetec.cloud.entity;

public class YibiaoJsxgBean {
    private String daFilepath;
    private String daName;
    private int daValue;

    public String getDaFilepath() {
        return daFilepath;
    }

    public void setDaFilepath(String daFilepath) {
        this.daFilepath = daFilepath;
    }

    public String getDaName() {
        return daName;
    }

    public void setDaName(String daName) {
        this.daName = daName;
    }

    public int getDaValue() {
        return daValue;
    }

    public void setDaValue(int daValue) {
        this.daValue = daValue;
    }
}
