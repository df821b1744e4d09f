/*
 * Mutable holder of one set of mileage and fuel figures. It is filled through setters and read
 * through getters, with no checks or derived values. The five double fields start at 0.0, so an
 * unset figure cannot be told apart from a real zero. Chebianhao, Date, pailiang and pingjuyouhao
 * are strings that stay null until set. Unlike most sibling beans, it is not Serializable.
 */
package com.ixbetec.cloud.entity;

/**
 * 里程
 */
public class MileageBean {
	private double licheng;
	private double youhao;// 加权油耗  
	private String Chebianhao;//车辆编号 
	private double MeitianZonglic;//累计里程  
	private double Meitianbaigonglihaoy;// 百公里耗油 
	private String Date;
	private String pailiang;
	private String pingjuyouhao;
	
	public double getLicheng() {
		return licheng;
	}
	public void setLicheng(double licheng) {
		this.licheng = licheng;
	}
	public double getYouhao() {
		return youhao;
	}
	public void setYouhao(double youhao) {
		this.youhao = youhao;
	}
	public String getChebianhao() {
		return Chebianhao;
	}
	public void setChebianhao(String chebianhao) {
		// No this. prefix is needed because the field starts with a capital and the parameter does
		// not; the same holds for the other capitalised fields.
		Chebianhao = chebianhao;
	}
	public double getMeitianZonglic() {
		return MeitianZonglic;
	}
	public void setMeitianZonglic(double meitianZonglic) {
		MeitianZonglic = meitianZonglic;
	}
	public double getMeitianbaigonglihaoy() {
		return Meitianbaigonglihaoy;
	}
	public void setMeitianbaigonglihaoy(double meitianbaigonglihaoy) {
		Meitianbaigonglihaoy = meitianbaigonglihaoy;
	}
	public String getDate() {
		return Date;
	}
	public void setDate(String date) {
		Date = date;
	}
	public String getPailiang() {
		return pailiang;
	}
	public void setPailiang(String pailiang) {
		this.pailiang = pailiang;
	}
	public String getPingjuyouhao() {
		return pingjuyouhao;
	}
	public void setPingjuyouhao(String pingjuyouhao) {
		this.pingjuyouhao = pingjuyouhao;
	}
	@Override
	public String toString() {
		// Prints all eight fields in declaration order, with unset strings shown as null.
		return "MileageBean [licheng=" + licheng + ", youhao=" + youhao
				+ ", Chebianhao=" + Chebianhao + ", MeitianZonglic="
				+ MeitianZonglic + ", Meitianbaigonglihaoy="
				+ Meitianbaigonglihaoy + ", Date=" + Date + ", pailiang="
				+ pailiang + ", pingjuyouhao=" + pingjuyouhao + "]";
	}
	
	
}
