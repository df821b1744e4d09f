/*
 * Serializable page of GouWuCheItem entries with a total count and current page number, both ints
 * defaulting to 0; the setter keeps the passed list reference.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class GouWuCheBean  implements Serializable{

	private int countpage;
	private int pageno;
	private List<GouWuCheItem> detailBeans;

	public int getCountpage() {
		return countpage;
	}

	public void setCountpage(int countpage) {
		this.countpage = countpage;
	}

	public int getPageno() {
		return pageno;
	}

	public void setPageno(int pageno) {
		this.pageno = pageno;
	}

	public List<GouWuCheItem> getDetailBeans() {
		return detailBeans;
	}

	public void setDetailBeans(List<GouWuCheItem> detailBeans) {
		this.detailBeans = detailBeans;
	}

	@Override
	public String toString() {
		// Prints both page ints and then each item via its own toString.
		return "GouWuCheBean [countpage=" + countpage + ", pageno=" + pageno
				+ ", detailBeans=" + detailBeans + "]";
	}

}
