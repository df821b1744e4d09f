/*
 * Flat, serializable record of one entry: three int ids and thirteen String fields covering
 * header, content, company, bank and recipient details per the field comments. Every setter stores
 * its argument as given, with no trimming or validation, and unset Strings stay null.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, Java derives one from the class shape, so adding, removing or
 * retyping a field makes streams written with the old shape fail to read.
 */
public class FapiaoItemBean implements Serializable{

	private int uiId;
	/**
	 * The comment lists 0 and 1 as the meaningful values, but any int is accepted here and an
	 * unset field reads as 0, the first of those two.
	 */
	private int icId; //0.普通类型1.增票类型
	private int UId;
	private String uiTitle;// 发票抬头
	private String uiContent;// 发票内容
	private String uiEclTitle;// 电子邮箱
	private String uiEclVtel;// 接受电子发票
	private String uiCompanyname;// 公司名称
	private String uiCompanynum;// 公司税号
	private String uiCompanyaddress;// 公司地址
	private String uiKaihubrank;// 开户银行
	private String uiBranknum;// 银行账号
	private String uiCompanytel;// 公司电话
	private String uiUsername;// 收票用户名
	private String uiUsertel;// 收票用户电话
	private String uiUseraddress;// 收票人地址
	public int getUiId() {
		return uiId;
	}
	public void setUiId(int uiId) {
		this.uiId = uiId;
	}
	public int getIcId() {
		return icId;
	}
	public void setIcId(int icId) {
		this.icId = icId;
	}
	public int getUId() {
		return UId;
	}
	public void setUId(int uId) {
		// No this. is needed because the parameter uId differs from the field UId in case; giving
		// the parameter the field's exact name would turn this into a self-assignment.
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
	public String getUiCompanytel() {
		return uiCompanytel;
	}
	public void setUiCompanytel(String uiCompanytel) {
		this.uiCompanytel = uiCompanytel;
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
		// Prints every field by name in declaration order, with unset Strings shown as null; the
		// result includes the company, bank and recipient values, so it carries all of them
		// wherever it is logged.
		return "FapiaoItemBean [uiId=" + uiId + ", icId=" + icId + ", UId="
				+ UId + ", uiTitle=" + uiTitle + ", uiContent=" + uiContent
				+ ", uiEclTitle=" + uiEclTitle + ", uiEclVtel=" + uiEclVtel
				+ ", uiCompanyname=" + uiCompanyname + ", uiCompanynum="
				+ uiCompanynum + ", uiCompanyaddress=" + uiCompanyaddress
				+ ", uiKaihubrank=" + uiKaihubrank + ", uiBranknum="
				+ uiBranknum + ", uiCompanytel=" + uiCompanytel
				+ ", uiUsername=" + uiUsername + ", uiUsertel=" + uiUsertel
				+ ", uiUseraddress=" + uiUseraddress + "]";
	}
	
	
	
	
	
	
}
