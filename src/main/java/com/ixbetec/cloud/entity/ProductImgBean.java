/*
 * Holds one image of a product as an int key and a path string; ProductListBean keeps a list of
 * these.
 */
package com.ixbetec.cloud.entity;

/**
 * @ClassName: ProductImgBean
 * @Description:  商家产品服务详情中---->图片列表
 * 
 *
 */
public class ProductImgBean {

	/**
	 * 图片表的主键
	 */
	private int piId;
	
	/**
	 * 图片路径
	 */
	private String PFilepath;

	public int getPiId() {
		return piId;
	}

	public void setPiId(int piId) {
		this.piId = piId;
	}

	public String getPFilepath() {
		return PFilepath;
	}

	/**
	 * Because the getter is getPFilepath, standard bean naming keeps the property as PFilepath
	 * with both leading capitals.
	 */
	public void setPFilepath(String pFilepath) {
		PFilepath = pFilepath;
	}
	
	
	
}
