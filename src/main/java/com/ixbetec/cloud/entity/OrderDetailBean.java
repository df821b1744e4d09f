/*
 * Serializable holder that groups order identifiers, buyer and delivery contact, price and count,
 * and status strings. It also carries invoice fields with the same ui-prefixed names as
 * MyFapiaoBean, logistics references and a list of GouWuCheItem entries. Each accessor only reads
 * or writes its own field; nothing is computed, validated or kept consistent between fields, so
 * o_count and o_orderprice are not derived from detailBeans. Numeric fields default to 0 or 0.0
 * and the rest to null until set.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean implements Serializable {

	private String uiTitle;// 发票抬头
	private String uiUseraddress;// 收件人地址
	private String uiUsername;// 收票人姓名
	/**
	 * actd_id and act_id are two separate int fields, and both default to 0 when unset.
	 */
	private int actd_id;
	private String logisticsNo;// 物流编号
	private String o_id;// 订单ID
	/**
	 * Stored independently of detailBeans; nothing here checks it against the size of that list.
	 */
	private int o_count;// 购买商品的数量
	private int o_shippingprice;// 配送方式；1：普通配送，不少钱0：上门服务 10元
	private int p_id;// 商品ID；
	private String telephone;// 收货人电话
	private String address;// 收货地址
	private String uiEclVtel;
	private String realName;// 收货人名字
	private double o_orderprice;// 订单总金额
	private String buytime; // 下单时间yyyymmddhhmmss
	private String o_status;// 状态
	private String uiContent;// 发票类型 ： 0 普通发票  1 增值税发票
	private String uiCompanyaddress;
	private String uiCompanyname;
	private String uiCompanynum;
	private int act_id;
	 private String uiBranknum;
	 private String actName;
	 private List<GouWuCheItem> detailBeans;
	 /**
	  * This is an int here, while MyFapiaoBean keeps icId as a String, so convert when copying
	  * between them.
	  */
	 private int icId;
	 private String uiUsertel;// 车主电话
	private String uiKaihubrank;// 开户行
	 private String o_flag;
	 private String uiEclTitle; 
	 private String uiCompanytel;
	 private String logisticsCode;
	 
	 /**
	  * Accessors are in a different order from the field declarations, so find them by name.
	  */
	 public String getUiKaihubrank() {
		return uiKaihubrank;
	}

	public void setUiKaihubrank(String uiKaihubrank) {
		this.uiKaihubrank = uiKaihubrank;
	}

	public String getO_id() {
		return o_id;
	}

	public void setO_id(String o_id) {
		this.o_id = o_id;
	}

	/**
	 * Returns the time text exactly as set; nothing here parses or checks its layout.
	 */
	public String getBuytime() {
		return buytime;
	}

	public void setBuytime(String buytime) {
		this.buytime = buytime;
	}

	public String getUiEclTitle() {
		return uiEclTitle;
	}

	public void setUiEclTitle(String uiEclTitle) {
		this.uiEclTitle = uiEclTitle;
	}

	public int getO_count() {
		return o_count;
	}

	public void setO_count(int o_count) {
		this.o_count = o_count;
	}

	public int getAct_id() {
		return act_id;
	}

	public void setAct_id(int act_id) {
		this.act_id = act_id;
	}

	public String getUiBranknum() {
		return uiBranknum;
	}

	public void setUiBranknum(String uiBranknum) {
		this.uiBranknum = uiBranknum;
	}

	public String getLogisticsCode() {
		return logisticsCode;
	}

	public void setLogisticsCode(String logisticsCode) {
		this.logisticsCode = logisticsCode;
	}

	public String getUiUseraddress() {
		return uiUseraddress;
	}

	public void setUiUseraddress(String uiUseraddress) {
		this.uiUseraddress = uiUseraddress;
	}

	public double getO_orderprice() {
		return o_orderprice;
	}

	/**
	 * Takes the amount as a double and stores it unchanged; no rounding happens here.
	 */
	public void setO_orderprice(double o_orderprice) {
		this.o_orderprice = o_orderprice;
	}

	public String getUiCompanyaddress() {
		return uiCompanyaddress;
	}

	public void setUiCompanyaddress(String uiCompanyaddress) {
		this.uiCompanyaddress = uiCompanyaddress;
	}

	public String getO_flag() {
		return o_flag;
	}

	public void setO_flag(String o_flag) {
		this.o_flag = o_flag;
	}

	public String getUiCompanyname() {
		return uiCompanyname;
	}

	public void setUiCompanyname(String uiCompanyname) {
		this.uiCompanyname = uiCompanyname;
	}

	public String getActName() {
		return actName;
	}

	public void setActName(String actName) {
		this.actName = actName;
	}

	public String getUiCompanynum() {
		return uiCompanynum;
	}

	public void setUiCompanynum(String uiCompanynum) {
		this.uiCompanynum = uiCompanynum;
	}

	public int getIcId() {
		return icId;
	}

	public void setIcId(int icId) {
		this.icId = icId;
	}

	/**
	 * Returns the stored list reference, so a caller that adds to or removes from it changes this
	 * bean's contents.
	 */
	public List<GouWuCheItem> getDetailBeans() {
		return detailBeans;
	}

	/**
	 * Stores the given list itself, including null; no copy is made.
	 */
	public void setDetailBeans(List<GouWuCheItem> detailBeans) {
		this.detailBeans = detailBeans;
	}

	public String getUiTitle() {
		return uiTitle;
	}

	public void setUiTitle(String uiTitle) {
		this.uiTitle = uiTitle;
	}

	public String getLogisticsNo() {
		return logisticsNo;
	}

	public void setLogisticsNo(String logisticsNo) {
		this.logisticsNo = logisticsNo;
	}

	public int getActd_id() {
		return actd_id;
	}

	public void setActd_id(int actd_id) {
		this.actd_id = actd_id;
	}

	public String getUiUsername() {
		return uiUsername;
	}

	public void setUiUsername(String uiUsername) {
		this.uiUsername = uiUsername;
	}

	/**
	 * o_status and o_flag are both free strings, and no values are checked or converted here.
	 */
	public String getO_status() {
		return o_status;
	}

	public void setO_status(String o_status) {
		this.o_status = o_status;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getUiUsertel() {
		return uiUsertel;
	}

	public void setUiUsertel(String uiUsertel) {
		this.uiUsertel = uiUsertel;
	}

	public String getUiEclVtel() {
		return uiEclVtel;
	}

	public void setUiEclVtel(String uiEclVtel) {
		this.uiEclVtel = uiEclVtel;
	}

	/**
	 * Returns the int exactly as set; this class attaches no meaning or price to its values.
	 */
	public int getO_shippingprice() {
		return o_shippingprice;
	}

	public void setO_shippingprice(int o_shippingprice) {
		this.o_shippingprice = o_shippingprice;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public int getP_id() {
		return p_id;
	}

	public void setP_id(int p_id) {
		this.p_id = p_id;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getUiCompanytel() {
		return uiCompanytel;
	}

	public void setUiCompanytel(String uiCompanytel) {
		this.uiCompanytel = uiCompanytel;
	}

	public String getUiContent() {
		return uiContent;
	}

	public void setUiContent(String uiContent) {
		this.uiContent = uiContent;
	}

	@Override
	public String toString() {
		// Lists all fields in accessor order rather than declaration order. It embeds detailBeans
		// through the list's own string form, so the output grows with the number of items, and a
		// null list prints as null.
		return "OrderDetailBean [uiKaihubrank=" + uiKaihubrank + ", o_id="
				+ o_id + ", buytime=" + buytime + ", uiEclTitle=" + uiEclTitle
				+ ", o_count=" + o_count + ", act_id=" + act_id
				+ ", uiBranknum=" + uiBranknum + ", logisticsCode="
				+ logisticsCode + ", uiUseraddress=" + uiUseraddress
				+ ", o_orderprice=" + o_orderprice + ", uiCompanyaddress="
				+ uiCompanyaddress + ", o_flag=" + o_flag + ", uiCompanyname="
				+ uiCompanyname + ", actName=" + actName + ", uiCompanynum="
				+ uiCompanynum + ", icId=" + icId + ", detailBeans="
				+ detailBeans + ", uiTitle=" + uiTitle + ", logisticsNo="
				+ logisticsNo + ", actd_id=" + actd_id + ", uiUsername="
				+ uiUsername + ", o_status=" + o_status + ", address="
				+ address + ", uiUsertel=" + uiUsertel + ", uiEclVtel="
				+ uiEclVtel + ", o_shippingprice=" + o_shippingprice
				+ ", realName=" + realName + ", p_id=" + p_id + ", telephone="
				+ telephone + ", uiCompanytel=" + uiCompanytel
				+ ", uiContent=" + uiContent + "]";
	}
	 
}
