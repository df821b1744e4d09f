package com.ixbetec.cloud.entity;

import java.io.Serializable;

/**
 * 
 *  项目名称：ixbetec(申请退货成功后，返回的数据（商家的信息）)
 *  类名称：ReturnGoodsBean
 *
 */
public class ReturnGoodsBean implements Serializable {
}
