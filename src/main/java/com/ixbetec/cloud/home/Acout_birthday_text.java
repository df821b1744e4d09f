/*
 * Sets no layout and adds nothing beyond the base activity's onCreate.
 */
package com.ixbetec.cloud.home;

import android.os.Bundle;

import com.obtelor.main.CommonActivity;

public class Acout_birthday_text extends CommonActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
