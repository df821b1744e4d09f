/*
 * Serializable holder of sixteen fields that are set and read one by one through plain accessors,
 * with no validation or derived values. uiId and UId are ints that default to 0. The other
 * fourteen, icId included, are strings that stay null until set. OrderDetailBean carries most of
 * the same ui-prefixed names, but there icId is an int, so values moved between the two types need
 * converting.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class MyFapiaoBean implements Serializable {

	private int uiId;
	private String icId;
	/**
	 * UId and uiId are separate int fields with near-identical names; getUId and setUId reach this
	 * one, and getUiId and setUiId reach the other.
	 */
	private int UId;
	private String uiTitle;
	private String uiContent;
	private String uiEclTitle;
	private String uiEclVtel;
	private String uiCompanyname;
	private String uiCompanynum; 
	private String uiCompanyaddress; 
	private String uiCompanytel;
	private String uiKaihubrank;
	private String uiBranknum;
	private String uiUsername;
	private String uiUsertel;
	private String uiUseraddress;
	
	public int getUiId() {
		return uiId;
	}
	public void setUiId(int uiId) {
		this.uiId = uiId;
	}
	public String getIcId() {
		return icId;
	}
	public void setIcId(String icId) {
		this.icId = icId;
	}
	public int getUId() {
		return UId;
	}
	/**
	 * The capitalised field needs no this. prefix because the parameter uId is lowercase.
	 */
	public void setUId(int uId) {
		UId = uId;
	}
	public String getUiTitle() {
		return uiTitle;
	}
	public void setUiTitle(String uiTitle) {
		this.uiTitle = uiTitle;
	}
	public String getUiContent() {
		return uiContent;
	}
	public void setUiContent(String uiContent) {
		this.uiContent = uiContent;
	}
	public String getUiEclTitle() {
		return uiEclTitle;
	}
	public void setUiEclTitle(String uiEclTitle) {
		this.uiEclTitle = uiEclTitle;
	}
	public String getUiEclVtel() {
		return uiEclVtel;
	}
	public void setUiEclVtel(String uiEclVtel) {
		this.uiEclVtel = uiEclVtel;
	}
	public String getUiCompanyname() {
		return uiCompanyname;
	}
	public void setUiCompanyname(String uiCompanyname) {
		this.uiCompanyname = uiCompanyname;
	}
	public String getUiCompanynum() {
		return uiCompanynum;
	}
	public void setUiCompanynum(String uiCompanynum) {
		this.uiCompanynum = uiCompanynum;
	}
	public String getUiCompanyaddress() {
		return uiCompanyaddress;
	}
	public void setUiCompanyaddress(String uiCompanyaddress) {
		this.uiCompanyaddress = uiCompanyaddress;
	}
	public String getUiCompanytel() {
		return uiCompanytel;
	}
	public void setUiCompanytel(String uiCompanytel) {
		this.uiCompanytel = uiCompanytel;
	}
	public String getUiKaihubrank() {
		return uiKaihubrank;
	}
	public void setUiKaihubrank(String uiKaihubrank) {
		this.uiKaihubrank = uiKaihubrank;
	}
	public String getUiBranknum() {
		return uiBranknum;
	}
	public void setUiBranknum(String uiBranknum) {
		this.uiBranknum = uiBranknum;
	}
	public String getUiUsername() {
		return uiUsername;
	}
	public void setUiUsername(String uiUsername) {
		this.uiUsername = uiUsername;
	}
	public String getUiUsertel() {
		return uiUsertel;
	}
	public void setUiUsertel(String uiUsertel) {
		this.uiUsertel = uiUsertel;
	}
	public String getUiUseraddress() {
		return uiUseraddress;
	}
	public void setUiUseraddress(String uiUseraddress) {
		this.uiUseraddress = uiUseraddress;
	}
	@Override
	public String toString() {
		// Lists all sixteen fields in declaration order; null strings print as null and unset ints
		// as 0.
		return "MyFapiaoBean [uiId=" + uiId + ", icId=" + icId + ", UId="
				+ UId + ", uiTitle=" + uiTitle + ", uiContent=" + uiContent
				+ ", uiEclTitle=" + uiEclTitle + ", uiEclVtel=" + uiEclVtel
				+ ", uiCompanyname=" + uiCompanyname + ", uiCompanynum="
				+ uiCompanynum + ", uiCompanyaddress=" + uiCompanyaddress
				+ ", uiCompanytel=" + uiCompanytel + ", uiKaihubrank="
				+ uiKaihubrank + ", uiBranknum=" + uiBranknum
				+ ", uiUsername=" + uiUsername + ", uiUsertel=" + uiUsertel
				+ ", uiUseraddress=" + uiUseraddress + "]";
	}
	
	
}
