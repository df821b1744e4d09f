/*
 * Holds start and end coordinates (Open_Lat, Open_Lng, End_Lat, End_Lng), start and end
 * date-times, speeds, fuel figures, mileage and status, all behind plain accessors with no logic.
 * Nearly every value is a String, coordinates and times included, so any arithmetic or comparison
 * needs parsing first. Only SuspendedIdling and Totaltraveltime are ints, and each reads 0 when
 * never set, which cannot be told apart from a real zero.
 */
package com.ixbetec.cloud.entity;

/**
 * 轨迹实体类
 */
public class TrajectoryBean {
	/**
	 * Fields start with a capital letter, so a mapper that binds by field name needs source keys
	 * spelled with the same capitals.
	 */
	private String End_Lat;
	private String AverageSpeed;
	private String CTR_ID;
	private String TableName;
	private String FuelEconomyFKM;
	private String C_ID;

	private String InStantaneousSpeed;
	private String Open_Lat;
	private String CumulativeOil;
	private String HotCarLength;
	private int SuspendedIdling;
	private String CreateTime;
	private String End_Lng;
	/**
	 * Start and end times are plain Strings, so sorting or comparing trips by time is correct only
	 * if the stored format sorts lexically.
	 */
	private String StartDatetime;
	private String Status;
	private int Totaltraveltime;
	private String EndDatetime;
	private String FuelEconomyFHour;
	private String Open_Lng;
	/**
	 * Stored as a String like the other distance and fuel values, so totalling several trips
	 * requires parsing each one.
	 */
	private String TotalMileage;// 总里程

	public String getTotalMileage() {
		return TotalMileage;
	}

	public void setTotalMileage(String totalMileage) {
		// Assigns without this because the lowercase parameter name differs from the capitalised
		// field name, so nothing shadows the field.
		TotalMileage = totalMileage;
	}

	public int getTotaltraveltime() {
		return Totaltraveltime;
	}

	public void setTotaltraveltime(int totaltraveltime) {
		Totaltraveltime = totaltraveltime;
	}

	public String getInStantaneousSpeed() {
		return InStantaneousSpeed;
	}

	public void setInStantaneousSpeed(String inStantaneousSpeed) {
		InStantaneousSpeed = inStantaneousSpeed;
	}

	public String getAverageSpeed() {
		return AverageSpeed;
	}

	public void setAverageSpeed(String averageSpeed) {
		AverageSpeed = averageSpeed;
	}

	public String getFuelEconomyFKM() {
		return FuelEconomyFKM;
	}

	public void setFuelEconomyFKM(String fuelEconomyFKM) {
		FuelEconomyFKM = fuelEconomyFKM;
	}

	public String getTableName() {
		return TableName;
	}

	public void setTableName(String tableName) {
		TableName = tableName;
	}

	public String getCTR_ID() {
		return CTR_ID;
	}

	public void setCTR_ID(String cTR_ID) {
		CTR_ID = cTR_ID;
	}

	public String getFuelEconomyFHour() {
		return FuelEconomyFHour;
	}

	public void setFuelEconomyFHour(String fuelEconomyFHour) {
		FuelEconomyFHour = fuelEconomyFHour;
	}

	public String getCumulativeOil() {
		return CumulativeOil;
	}

	public void setCumulativeOil(String cumulativeOil) {
		CumulativeOil = cumulativeOil;
	}

	public String getHotCarLength() {
		return HotCarLength;
	}

	public void setHotCarLength(String hotCarLength) {
		HotCarLength = hotCarLength;
	}

	public int getSuspendedIdling() {
		return SuspendedIdling;
	}

	public void setSuspendedIdling(int suspendedIdling) {
		SuspendedIdling = suspendedIdling;
	}

	public String getOpen_Lng() {
		return Open_Lng;
	}

	public void setOpen_Lng(String open_Lng) {
		Open_Lng = open_Lng;
	}

	public String getOpen_Lat() {
		return Open_Lat;
	}

	public void setOpen_Lat(String open_Lat) {
		Open_Lat = open_Lat;
	}

	public String getEnd_Lng() {
		return End_Lng;
	}

	public void setEnd_Lng(String end_Lng) {
		End_Lng = end_Lng;
	}

	public String getEnd_Lat() {
		return End_Lat;
	}

	public void setEnd_Lat(String end_Lat) {
		End_Lat = end_Lat;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getC_ID() {
		return C_ID;
	}

	public void setC_ID(String c_ID) {
		C_ID = c_ID;
	}

	public String getStartDatetime() {
		return StartDatetime;
	}

	public void setStartDatetime(String startDatetime) {
		StartDatetime = startDatetime;
	}

	public String getEndDatetime() {
		return EndDatetime;
	}

	public void setEndDatetime(String endDatetime) {
		EndDatetime = endDatetime;
	}

}
