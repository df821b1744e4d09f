package com.ixbetec.cloud.entity;

/**
 * Stock and price of one pair of spec values. psNumber is the pair's id (the ps_id that the cart
 * and the order take); discountPrice "0" means no discount; productImg is the pair's image.
 */
public class StockBean {
	private int stockCount;
	private String psNumber;
	private String price;
	private String discountPrice;
	private double discount;
	private String productImg;

	public int getStockCount() {
		return stockCount;
	}

	public void setStockCount(int stockCount) {
		this.stockCount = stockCount;
	}

	public String getPsNumber() {
		return psNumber;
	}

	public void setPsNumber(String psNumber) {
		this.psNumber = psNumber;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}

	public double getDiscount() {
		return discount;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public String getProductImg() {
		return productImg;
	}

	public void setProductImg(String productImg) {
		this.productImg = productImg;
	}
}
