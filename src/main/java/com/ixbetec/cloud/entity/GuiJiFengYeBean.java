/*
 * Serializable page of GuiJiBean entries whose total and current page are Strings, unlike the int
 * paging fields of GouWuCheBean and FoursServiceBean, so numeric use needs parsing and unset
 * values read null.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class GuiJiFengYeBean  implements Serializable{

	private String countpage;// 总页数
	
	private String pageno;// 当前页
	private List<GuiJiBean>mlist;

	public String getCountpage() {
		return countpage;
	}

	public void setCountpage(String countpage) {
		this.countpage = countpage;
	}

	public String getPageno() {
		return pageno;
	}

	public void setPageno(String pageno) {
		this.pageno = pageno;
	}

	public List<GuiJiBean> getMlist() {
		return mlist;
	}

	public void setMlist(List<GuiJiBean> mlist) {
		this.mlist = mlist;
	}

	
}
