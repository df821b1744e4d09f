/*
 * Groups two lists of FapiaoItemBean under separate properties so both can be carried, printed or
 * serialized together; the setters keep the given list references, so later changes to those lists
 * show through the getters.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class FapiaoBean  implements Serializable{

	private List<FapiaoItemBean> taxInvoce;
	private List<FapiaoItemBean> paperInvoce;

	public List<FapiaoItemBean> getTaxInvoce() {
		return taxInvoce;
	}

	public void setTaxInvoce(List<FapiaoItemBean> taxInvoce) {
		this.taxInvoce = taxInvoce;
	}

	public List<FapiaoItemBean> getPaperInvoce() {
		return paperInvoce;
	}

	public void setPaperInvoce(List<FapiaoItemBean> paperInvoce) {
		this.paperInvoce = paperInvoce;
	}

	@Override
	public String toString() {
		return "FapiaoBean [taxInvoce=" + taxInvoce + ", paperInvoce="
				+ paperInvoce + "]";
	}

}
