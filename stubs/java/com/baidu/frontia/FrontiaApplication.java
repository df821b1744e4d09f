// Stand-in for Baidu Frontia's FrontiaApplication (outside SDK, not served by any registry):
// a plain Application base class.
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
