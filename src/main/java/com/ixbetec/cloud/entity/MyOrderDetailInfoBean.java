/*
 * Serializable holder of nine private fields: price is a double, pnum and p_id are ints, and the
 * other six are strings.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class MyOrderDetailInfoBean implements Serializable{
	private String sfullName;
	private double price;
	private int pnum;
	private String psId;
	private String pName;
	private int p_id;
	private String ps_stockcount;
	private String indeximg;
	private String pattrName;

}
