/*
 * Serializable holder of six int counters that start at 0 and are set and read with no checks.
 * totalCount is a stored value like the others, and nothing here sums the other counters into it,
 * so it changes only through setTotalCount.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class MyOrderNumBean implements Serializable{
		private int shopCarCount;
		private int collectCount;
		private int shopcouponCount;
		private int productCount;
		private int totalCount;
		private int carBeautyCount;
		
		
		/**
		 * The accessors appear in a different order from the fields, so find them by name rather
		 * than position when editing.
		 */
		public int getShopCarCount() {
			return shopCarCount;
		}
		public void setShopCarCount(int shopCarCount) {
			this.shopCarCount = shopCarCount;
		}
		public int getProductCount() {
			return productCount;
		}
		public void setProductCount(int productCount) {
			this.productCount = productCount;
		}
		public int getTotalCount() {
			return totalCount;
		}
		public void setTotalCount(int totalCount) {
			this.totalCount = totalCount;
		}
		public int getCarBeautyCount() {
			return carBeautyCount;
		}
		public void setCarBeautyCount(int carBeautyCount) {
			this.carBeautyCount = carBeautyCount;
		}
		public int getCollectCount() {
			return collectCount;
		}
		public void setCollectCount(int collectCount) {
			this.collectCount = collectCount;
		}
		
		public int getShopcouponCount() {
			return shopcouponCount;
		}
		public void setShopcouponCount(int shopcouponCount) {
			this.shopcouponCount = shopcouponCount;
		}
		@Override
		public String toString() {
			// Prints all six counters in declaration order.
			return "MyOrderNumBean [shopCarCount=" + shopCarCount
					+ ", collectCount=" + collectCount + ", shopcouponCount="
					+ shopcouponCount + ", productCount=" + productCount
					+ ", totalCount=" + totalCount + ", carBeautyCount="
					+ carBeautyCount + "]";
		}
		
}
