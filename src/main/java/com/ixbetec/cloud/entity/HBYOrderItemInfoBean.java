/*
 * Empty Serializable class used as the element type of HBYOrderItemBean's orderdetailList.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class HBYOrderItemInfoBean implements Serializable{

}
