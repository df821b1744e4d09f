package com.ixbetec.cloud.entity;

/**
 * A province of the violation-query city file, as ProviceShowActivity's alternative parsers fill
 * it: a new ProvinceData gives a fresh Province, which gives a fresh Citys in its data field.
 */
public class ProvinceData {
	public Province provice = new Province();

	public static class Province {
		private int code;
		private String name;
		private String short_name;
		public Citys data = new Citys();

		public void setCode(int code) {
			this.code = code;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setShort_name(String short_name) {
			this.short_name = short_name;
		}

		public static class Citys {
			private int city_id;
			private String city_name;
			private String car_head;
			private int engineno;
			private int classno;
			private int registno;

			public void setCity_id(int city_id) {
				this.city_id = city_id;
			}

			public void setCity_name(String city_name) {
				this.city_name = city_name;
			}

			public void setCar_head(String car_head) {
				this.car_head = car_head;
			}

			public void setEngineno(int engineno) {
				this.engineno = engineno;
			}

			public void setClassno(int classno) {
				this.classno = classno;
			}

			public void setRegistno(int registno) {
				this.registno = registno;
			}

			public void setCitysData(int city_id, String city_name, String car_head) {
				this.city_id = city_id;
				this.city_name = city_name;
				this.car_head = car_head;
			}
		}
	}
}
