package com.ixbetec.cloud.entity;

/**
 * A violation history: its count (GetWeiZhangData) and its violations (HistoryBean), as
 * ShowWeiguiTimeAdapter and GetWeizhangMesAdapter show them.
 */
public class GetWeiZhangAllData {

	/** How many violations there are. */
	public static class GetWeiZhangData {
		private int count;

		public int getCount() {
			return count;
		}
	}

	/** One violation; status "N" not handled, "Y" handled. */
	public static class HistoryBean {
		private String status;
		private String fen;
		private String money;
		private String occur_date;
		private String occur_area;
		private String info;
		private String officer;

		public String getStatus() {
			return status;
		}

		public String getFen() {
			return fen;
		}

		public String getMoney() {
			return money;
		}

		public String getOccur_date() {
			return occur_date;
		}

		public String getOccur_area() {
			return occur_area;
		}

		public String getInfo() {
			return info;
		}

		public String getOfficer() {
			return officer;
		}
	}
}
