package com.ixbetec.cloud.entity;

/**
 * A violation, the element type of ViolationQueryAct's (unfilled) list.
 */
public class WeiZhangDataBean {
}
