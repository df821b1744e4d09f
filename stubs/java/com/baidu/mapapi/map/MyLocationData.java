// Stand-in for the Baidu map SDK's MyLocationData (outside SDK, not served): the position the
// map shows as the user's own.
package com.baidu.mapapi.map;

public class MyLocationData {
	public final double latitude;
	public final double longitude;

	MyLocationData(Builder b) {
		latitude = b.latitude;
		longitude = b.longitude;
	}

	public static class Builder {
		private double latitude;
		private double longitude;

		/** The stand-in keeps the position alone. */
		public Builder accuracy(float accuracy) {
			return this;
		}

		/** The stand-in keeps the position alone. */
		public Builder direction(float direction) {
			return this;
		}

		public Builder latitude(double latitude) {
			this.latitude = latitude;
			return this;
		}

		public Builder longitude(double longitude) {
			this.longitude = longitude;
			return this;
		}

		public MyLocationData build() {
			return new MyLocationData(this);
		}
	}
}
