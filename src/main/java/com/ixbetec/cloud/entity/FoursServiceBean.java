/*
 * Serializable page result that bundles a list of article entries, a list of FournewCatagoryList
 * items, a list of AdvBean items, a category id and three paging ints; each list is stored and
 * returned as the same reference passed in.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks the three lists, so writing this object throws NotSerializableException
 * if any element's class is not Serializable.
 */
public class FoursServiceBean 
                  implements Serializable{
	

	private int countpage;//总条数
	private List<FourMessageNewCatagoryBean> m_listMessage;
	private List<FournewCatagoryList> m_list_catagory;
	private List<AdvBean> imageList;
	private int nc_id;
	private int  pageno;//页码
	private int  countsize;//每页显示多少
	
	public List<AdvBean> getImageList() {
		return imageList;
	}
	public void setImageList(List<AdvBean> imageList) {
		this.imageList = imageList;
	}
	public int getCountpage() {
		return countpage;
	}

	public void setCountpage(int countpage) {
		this.countpage = countpage;
	}

	public List<FourMessageNewCatagoryBean> getM_listMessage () {
		return m_listMessage;
	}

	public void setM_listMessage(
			List<FourMessageNewCatagoryBean> m_listMessage) {
		this.m_listMessage = m_listMessage;
	}

	public List<FournewCatagoryList> getM_list_catagory() {
		return m_list_catagory;
	}

	public void setM_list_catagory(
			List<FournewCatagoryList> m_list_catagory) {
		this.m_list_catagory = m_list_catagory;
	}

	public int getNc_id() {
		return nc_id;
	}

	public void setNc_id(int nc_id) {
		this.nc_id = nc_id;
	}
	public int getPageno() {
		return pageno;
	}
	public void setPageno(int pageno) {
		this.pageno = pageno;
	}
	public int getCountsize() {
		return countsize;
	}
	public void setCountsize(int countsize) {
		this.countsize = countsize;
	}
	@Override
	public String toString() {
		// Nested lists print through their elements' own toString, so each article's content text
		// appears in this output as well.
		return "FoursServiceBean [countpage=" + countpage + ", m_listMessage="
				+ m_listMessage + ", m_list_catagory=" + m_list_catagory
				+ ", imageList=" + imageList + ", nc_id=" + nc_id + ", pageno="
				+ pageno + ", countsize=" + countsize + "]";
	}
	

}
