package com.ixbetec.cloud.entity;

import java.util.List;

/**
 * The reply of the violation query: resultcode "200" with the violations in result.lists, or
 * "000" with the reason the query was refused.
 */
public class WeizhangchaxunJson {
	private String resultcode;
	private String reason;
	private Result result;

	public String getResultcode() {
		return resultcode;
	}

	public void setResultcode(String resultcode) {
		this.resultcode = resultcode;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	/** The violations found. */
	public static class Result {
		private List<WeizhangchaxunInfoJson> lists;

		public List<WeizhangchaxunInfoJson> getLists() {
			return lists;
		}

		public void setLists(List<WeizhangchaxunInfoJson> lists) {
			this.lists = lists;
		}
	}
}
