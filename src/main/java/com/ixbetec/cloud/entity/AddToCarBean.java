package com.ixbetec.cloud.entity;

/**
 * Answer to a cart quantity change: flag "0" when the stock is short, "8888" when it is set.
 */
public class AddToCarBean extends SettingBean {
}
