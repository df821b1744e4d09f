/*
 * Carries a flat set of order-level values, such as activity ids, totals, status, addresses,
 * invoice, company and logistics fields, together with a list of ShoppingCarInfoBean line items.
 * Each field is reached only through a getter and setter that copy the value unchanged, with no
 * validation and no derived values. toString walks the whole structure and prints each nested item
 * through its own toString. It implements Serializable without a declared serialVersionUID, so
 * adding or renaming fields changes the computed version and can stop older serialized instances
 * from loading.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class ShoppingCarItemBean implements Serializable {

	/**
	 * An int, so it reads 0 when never set, which cannot be told apart from a real id of 0; the
	 * same holds for actd_id, icId and p_id.
	 */
	private int act_id;
	/**
	 * An int while o_orderprice is a double, so adding shipping to the total widens it to double;
	 * any fractional shipping amount cannot be held here.
	 */
	private int o_shippingprice;
	private String actName;
	private String uiBranknum;
	private String uiTitle;
	private String uiCompanynum;
	private String uiContent;
	private int actd_id;// 活动商户id
	private String o_id;// 订单号id
	/**
	 * Null until setDetailBeans is called; nothing here creates an empty list, so code that
	 * iterates it must check for null first.
	 */
	private List<ShoppingCarInfoBean> detailBeans;// 详情list

	private String uiUseraddress;
	/**
	 * A double here but a String in ShoppingCarInfoBean, so moving a total between the two classes
	 * needs formatting one way and parsing the other.
	 */
	private double o_orderprice;// 总价
	private String o_status;// 付款状态
	private String address;// 送货地址
	private int icId;// 发票ID
	private String uiEclVtel;// 本公司的联系电话
	private String uiEclTitle;// 本公司全称

	/**
	 * An int here but a String field of the same name in ShoppingCarInfoBean; neither class
	 * converts or syncs the two.
	 */
	private int o_count;// 配件的数量
	private String o_flag;// 配件单个的订单的状态
	private String logisticsCode;// 相应物流公司的编码
	private String uiUsertel;
	private String telephone;// 收货人电话
	private String uiUsername;// 收货人姓名

	private String realName; // 收票人
	private String uiCompanyname;// 公司全称
	private String uiKaihubrank;// 开户银行
	private String logisticsNo;// 快递单号
	/**
	 * Kept as a String; nothing here parses or checks its format, so ordering orders by time works
	 * only if that format sorts lexically.
	 */
	private String buytime;
	private String uiCompanytel;
	private String uiCompanyaddress;
	/**
	 * Each ShoppingCarInfoBean in detailBeans has its own p_id; this class does not check that
	 * they agree with this one.
	 */
	private int p_id;// 配件的id

	public int getAct_id() {
		return act_id;
	}

	public void setAct_id(int act_id) {
		this.act_id = act_id;
	}

	public int getO_shippingprice() {
		return o_shippingprice;
	}

	public void setO_shippingprice(int o_shippingprice) {
		this.o_shippingprice = o_shippingprice;
	}

	public String getActName() {
		return actName;
	}

	public void setActName(String actName) {
		this.actName = actName;
	}

	public String getUiBranknum() {
		return uiBranknum;
	}

	public void setUiBranknum(String uiBranknum) {
		this.uiBranknum = uiBranknum;
	}

	public String getUiTitle() {
		return uiTitle;
	}

	public void setUiTitle(String uiTitle) {
		this.uiTitle = uiTitle;
	}

	public String getUiCompanynum() {
		return uiCompanynum;
	}

	public void setUiCompanynum(String uiCompanynum) {
		this.uiCompanynum = uiCompanynum;
	}

	public String getUiContent() {
		return uiContent;
	}

	public void setUiContent(String uiContent) {
		this.uiContent = uiContent;
	}

	public int getActd_id() {
		return actd_id;
	}

	public void setActd_id(int actd_id) {
		this.actd_id = actd_id;
	}

	public String getO_id() {
		return o_id;
	}

	public void setO_id(String o_id) {
		this.o_id = o_id;
	}

	/**
	 * Returns the stored list itself, not a copy, so callers can add or remove items in place.
	 */
	public List<ShoppingCarInfoBean> getDetailBeans() {
		return detailBeans;
	}

	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show up
	 * through getDetailBeans.
	 */
	public void setDetailBeans(List<ShoppingCarInfoBean> detailBeans) {
		this.detailBeans = detailBeans;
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

	public void setO_orderprice(double o_orderprice) {
		this.o_orderprice = o_orderprice;
	}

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

	public int getIcId() {
		return icId;
	}

	public void setIcId(int icId) {
		this.icId = icId;
	}

	public String getUiEclVtel() {
		return uiEclVtel;
	}

	public void setUiEclVtel(String uiEclVtel) {
		this.uiEclVtel = uiEclVtel;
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

	public String getO_flag() {
		return o_flag;
	}

	public void setO_flag(String o_flag) {
		this.o_flag = o_flag;
	}

	public String getLogisticsCode() {
		return logisticsCode;
	}

	public void setLogisticsCode(String logisticsCode) {
		this.logisticsCode = logisticsCode;
	}

	public String getUiUsertel() {
		return uiUsertel;
	}

	public void setUiUsertel(String uiUsertel) {
		this.uiUsertel = uiUsertel;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getUiUsername() {
		return uiUsername;
	}

	public void setUiUsername(String uiUsername) {
		this.uiUsername = uiUsername;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getUiCompanyname() {
		return uiCompanyname;
	}

	public void setUiCompanyname(String uiCompanyname) {
		this.uiCompanyname = uiCompanyname;
	}

	public String getUiKaihubrank() {
		return uiKaihubrank;
	}

	public void setUiKaihubrank(String uiKaihubrank) {
		this.uiKaihubrank = uiKaihubrank;
	}

	public String getLogisticsNo() {
		return logisticsNo;
	}

	public void setLogisticsNo(String logisticsNo) {
		this.logisticsNo = logisticsNo;
	}

	public String getBuytime() {
		return buytime;
	}

	public void setBuytime(String buytime) {
		this.buytime = buytime;
	}

	public String getUiCompanytel() {
		return uiCompanytel;
	}

	public void setUiCompanytel(String uiCompanytel) {
		this.uiCompanytel = uiCompanytel;
	}

	public String getUiCompanyaddress() {
		return uiCompanyaddress;
	}

	public void setUiCompanyaddress(String uiCompanyaddress) {
		this.uiCompanyaddress = uiCompanyaddress;
	}

	public int getP_id() {
		return p_id;
	}

	public void setP_id(int p_id) {
		this.p_id = p_id;
	}

	@Override
	public String toString() {
		// Prints detailBeans through List.toString, which calls ShoppingCarInfoBean.toString on
		// each item, so output grows with the item count and a null list prints as null. It also
		// includes the telephone, name and address fields, so logging it writes those values out.
		return "ShoppingCarItemBean [act_id=" + act_id + ", o_shippingprice=" + o_shippingprice + ", actName="
				+ actName + ", uiBranknum=" + uiBranknum + ", uiTitle=" + uiTitle + ", uiCompanynum=" + uiCompanynum
				+ ", uiContent=" + uiContent + ", actd_id=" + actd_id + ", o_id=" + o_id + ", detailBeans="
				+ detailBeans + ", uiUseraddress=" + uiUseraddress + ", o_orderprice=" + o_orderprice + ", o_status="
				+ o_status + ", address=" + address + ", icId=" + icId + ", uiEclVtel=" + uiEclVtel + ", uiEclTitle="
				+ uiEclTitle + ", o_count=" + o_count + ", o_flag=" + o_flag + ", logisticsCode=" + logisticsCode
				+ ", uiUsertel=" + uiUsertel + ", telephone=" + telephone + ", uiUsername=" + uiUsername + ", realName="
				+ realName + ", uiCompanyname=" + uiCompanyname + ", uiKaihubrank=" + uiKaihubrank + ", logisticsNo="
				+ logisticsNo + ", buytime=" + buytime + ", uiCompanytel=" + uiCompanytel + ", uiCompanyaddress="
				+ uiCompanyaddress + ", p_id=" + p_id + "]";
	}

}
