/*
 * Serializable pairing of a province name with a list of CitysPinganBean.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CitysBean implements Serializable {
	private String province; //省份
	/**
	 * This starts as an empty ArrayList, so getCitys is non-null after the no-arg constructor. The
	 * two-arg constructor and setCitys store whatever list is passed, including null.
	 */
	private List<CitysPinganBean> citys= new ArrayList<CitysPinganBean>();//城市和区县
	
	
	public CitysBean() {
		super();
	}
	public CitysBean(String province, List<CitysPinganBean> citys) {
		super();
		this.province = province;
		this.citys = citys;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public List<CitysPinganBean> getCitys() {
		return citys;
	}
	public void setCitys(List<CitysPinganBean> citys) {
		this.citys = citys;
	}
	@Override
	public String toString() {
		return "CitysBean [province=" + province + ", citys=" + citys + "]";
	}
	
	
}
