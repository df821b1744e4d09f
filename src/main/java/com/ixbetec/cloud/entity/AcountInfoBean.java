/*
 * Holds the owner's profile as plain String fields, each with a getter and a setter. No value is
 * checked or trimmed, and any field may be null until it is set. The class is Serializable, so it
 * can be put in an Intent or Bundle extra. It declares no serialVersionUID, so Java uses the
 * default one computed from the shape of the class.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

/**
 * 车主信息: the owner's profile as the server gives it, every value a String.
 */
public class AcountInfoBean implements Serializable {
	private String mName; // 姓名
	private String mSex; // 性别
	private String mBirthday; // 生日
	private String mIdcar; // 身份证号
	private String mPhone; // 手机
	private String mTel; // 电话
	private String mEmail;
	private String mAddress; // 联系地址
	/**
	 * First of two emergency contacts. Each contact name pairs with the tel field of the same
	 * number, so mLxrName2 goes with mLxrTel2.
	 */
	private String mLxrName1; // 紧急联系人
	private String mLxrTel1;
	private String mLxrName2;
	private String mLxrTel2;
	private String mNowCar; // 现有车型
	private String mTryCar; // 意向车型

	public String getmName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public String getmSex() {
		return mSex;
	}

	public void setmSex(String mSex) {
		this.mSex = mSex;
	}

	public String getmBirthday() {
		return mBirthday;
	}

	public void setmBirthday(String mBirthday) {
		this.mBirthday = mBirthday;
	}

	public String getmIdcar() {
		return mIdcar;
	}

	public void setmIdcar(String mIdcar) {
		this.mIdcar = mIdcar;
	}

	public String getmPhone() {
		return mPhone;
	}

	public void setmPhone(String mPhone) {
		this.mPhone = mPhone;
	}

	public String getmTel() {
		return mTel;
	}

	public void setmTel(String mTel) {
		this.mTel = mTel;
	}

	public String getmEmail() {
		return mEmail;
	}

	public void setmEmail(String mEmail) {
		this.mEmail = mEmail;
	}

	public String getmAddress() {
		return mAddress;
	}

	public void setmAddress(String mAddress) {
		this.mAddress = mAddress;
	}

	public String getmLxrName1() {
		return mLxrName1;
	}

	public void setmLxrName1(String mLxrName1) {
		this.mLxrName1 = mLxrName1;
	}

	public String getmLxrTel1() {
		return mLxrTel1;
	}

	public void setmLxrTel1(String mLxrTel1) {
		this.mLxrTel1 = mLxrTel1;
	}

	public String getmLxrName2() {
		return mLxrName2;
	}

	public void setmLxrName2(String mLxrName2) {
		this.mLxrName2 = mLxrName2;
	}

	public String getmLxrTel2() {
		return mLxrTel2;
	}

	public void setmLxrTel2(String mLxrTel2) {
		this.mLxrTel2 = mLxrTel2;
	}

	public String getmNowCar() {
		return mNowCar;
	}

	public void setmNowCar(String mNowCar) {
		this.mNowCar = mNowCar;
	}

	public String getmTryCar() {
		return mTryCar;
	}

	public void setmTryCar(String mTryCar) {
		this.mTryCar = mTryCar;
	}
}
