/*
 * Empty Serializable class with no fields or methods, so instances carry no data.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class HBYMaintenancesListBean implements Serializable{

}
