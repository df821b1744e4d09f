package com.ixbetec.cloud.entity;

/**
 * A date-range start entry; HistoryPathActivity only creates one.
 */
public class RiqiStartBean {
}
