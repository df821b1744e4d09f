/*
 * Mutable holder for one record: an int key, an int value, a name and six int counters, each
 * exposed by a getter and setter with no checks.
 */
package com.ixbetec.cloud.entity;

public class DrivingHabitsCount {

	private int DA_ID;
	private int DHR_Value;
	
	private String da_name; //名字
	/**
	 * All six counters are plain ints that start at 0 until set, and nothing here stops negative
	 * values.
	 */
	private int Tingshikongzhuan;
	private int JijiayouTime; //急加油
	private int JishaCheTime; //急刹车
	private int JiZhuangwangTimes; //急转弯
	private int WangdaoCaiyoumenTimes;//弯道踩油门
	private int KuaisubiandaoTimes;//快速变道
	public int getDA_ID() {
		return DA_ID;
	}
	/**
	 * The parameter differs from the field only in case, which is why this line needs no this.;
	 * renaming the parameter to DA_ID would make it assign to itself and leave the field
	 * unchanged. The other capitalised fields below follow the same pattern.
	 */
	public void setDA_ID(int dA_ID) {
		DA_ID = dA_ID;
	}
	public int getDHR_Value() {
		return DHR_Value;
	}
	public void setDHR_Value(int dHR_Value) {
		DHR_Value = dHR_Value;
	}
	public String getDa_name() {
		return da_name;
	}
	public void setDa_name(String da_name) {
		this.da_name = da_name;
	}
	public int getTingshikongzhuan() {
		return Tingshikongzhuan;
	}
	public void setTingshikongzhuan(int tingshikongzhuan) {
		Tingshikongzhuan = tingshikongzhuan;
	}
	public int getJijiayouTime() {
		return JijiayouTime;
	}
	public void setJijiayouTime(int jijiayouTime) {
		JijiayouTime = jijiayouTime;
	}
	public int getJishaCheTime() {
		return JishaCheTime;
	}
	public void setJishaCheTime(int jishaCheTime) {
		JishaCheTime = jishaCheTime;
	}
	public int getJiZhuangwangTimes() {
		return JiZhuangwangTimes;
	}
	public void setJiZhuangwangTimes(int jiZhuangwangTimes) {
		JiZhuangwangTimes = jiZhuangwangTimes;
	}
	public int getWangdaoCaiyoumenTimes() {
		return WangdaoCaiyoumenTimes;
	}
	public void setWangdaoCaiyoumenTimes(int wangdaoCaiyoumenTimes) {
		WangdaoCaiyoumenTimes = wangdaoCaiyoumenTimes;
	}
	public int getKuaisubiandaoTimes() {
		return KuaisubiandaoTimes;
	}
	public void setKuaisubiandaoTimes(int kuaisubiandaoTimes) {
		KuaisubiandaoTimes = kuaisubiandaoTimes;
	}
	
	
	
	
}
