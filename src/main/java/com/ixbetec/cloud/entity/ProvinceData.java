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

		/** A city: a CityBean that can also take its id, name and plate prefix at once. */
		public static class Citys extends CityBean {
			public void setCitysData(int city_id, String city_name, String car_head) {
				setCity_id(city_id);
				setCity_name(city_name);
				setCar_head(car_head);
			}
		}
	}
}
