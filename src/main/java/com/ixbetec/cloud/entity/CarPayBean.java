package com.ixbetec.cloud.entity;

/**
 * The receiver for an order made from the cart: the user's default address (all empty when the
 * user has none).
 */
public class CarPayBean extends AddrBean {
}
