package com.ixbetec.cloud.util;

/**
 * Type of the screens' unused SMS-reading field; the codes come through SMSBroadcastReceiver.
 */
public class SmsContent {
}
