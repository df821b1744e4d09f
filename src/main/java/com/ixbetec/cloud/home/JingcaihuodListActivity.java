package com.ixbetec.cloud.home;

/**
 * One event (精彩活动): its title and HTML content, shown as a 4S service article is.
 */
public class JingcaihuodListActivity extends FoursServiceDetailActivity {
}
