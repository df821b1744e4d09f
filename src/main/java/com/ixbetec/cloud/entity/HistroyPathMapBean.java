/*
 * Holds one record of two int ids, coordinate strings, two time strings, a speed, a direction, a
 * status and a TableName. Unlike most classes here it is not Serializable and has no toString.
 */
package com.ixbetec.cloud.entity;

public class HistroyPathMapBean {

	/**
	 * Fields have capitalized names, so setters can assign CG_ID and the others without this; the
	 * parameters, named cG_ID and so on, do not shadow them.
	 */
	private int CG_ID;
	private int C_ID;
	/**
	 * CG_Lng and CG_Lat are Strings, so any arithmetic on them must parse them first.
	 */
	private String CG_Lng;
	private String CG_Lat;
	private String CG_UpdateTime;
	private String CG_GetTime;
	/**
	 * CG_Speed is a double, while CG_Direction and CG_CarStatus are ints with no range checks; all
	 * three default to 0.
	 */
	private double CG_Speed;
	private int CG_Direction;
	private int CG_CarStatus;
	private String TableName;
	
	/**
	 * JavaBeans introspection keeps getCG_ID's property as CG_ID because its first two letters are
	 * uppercase, but getC_ID yields c_ID; name-based mapping must match those forms.
	 */
	public int getCG_ID() {
		return CG_ID;
	}
	public void setCG_ID(int cG_ID) {
		CG_ID = cG_ID;
	}
	public int getC_ID() {
		return C_ID;
	}
	public void setC_ID(int c_ID) {
		C_ID = c_ID;
	}
	public String getCG_Lng() {
		return CG_Lng;
	}
	public void setCG_Lng(String cG_Lng) {
		CG_Lng = cG_Lng;
	}
	public String getCG_Lat() {
		return CG_Lat;
	}
	public void setCG_Lat(String cG_Lat) {
		CG_Lat = cG_Lat;
	}
	public String getCG_UpdateTime() {
		return CG_UpdateTime;
	}
	public void setCG_UpdateTime(String cG_UpdateTime) {
		CG_UpdateTime = cG_UpdateTime;
	}
	public String getCG_GetTime() {
		return CG_GetTime;
	}
	public void setCG_GetTime(String cG_GetTime){
		CG_GetTime = cG_GetTime;
	}
	public double getCG_Speed() {
		return CG_Speed;
	}
	public void setCG_Speed(double cG_Speed) {
		CG_Speed = cG_Speed;
	}
	public int getCG_Direction() {
		return CG_Direction;
	}
	public void setCG_Direction(int cG_Direction) {
		CG_Direction = cG_Direction;
	}
	public int getCG_CarStatus() {
		return CG_CarStatus;
	}
	public void setCG_CarStatus(int cG_CarStatus) {
		CG_CarStatus = cG_CarStatus;
	}
	public String getTableName() {
		return TableName;
	}
	public void setTableName(String tableName) {
		TableName = tableName;
	}

}
