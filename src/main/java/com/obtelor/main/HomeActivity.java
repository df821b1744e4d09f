/*
 * Builds the home screen as a fragment with a weather strip, a banner carousel, a grid of service
 * tiles and a draggable check panel. initView wires the views and starts the location client, and
 * each location fix triggers a weather request on a pool thread that posts message 2 back to the
 * handler. Tiles either open a screen directly, open it only when the stored status is "1"
 * (otherwise they offer a hardware purchase), or start a background fetch whose result reaches the
 * UI through a handler message code. The static login_Bean and status are shared by every
 * instance, and login_Bean must be set before onCreateView because initView reads it.
 */
package com.obtelor.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.adapter.ViewFlowBannerImageAdapter;
import com.ixbetec.cloud.appliaction.XshApplication;
import com.ixbetec.cloud.entity.BinnerBean;
import com.ixbetec.cloud.entity.ChekuanTiJianListBean;
import com.ixbetec.cloud.entity.ChekuanTijianBean;
import com.ixbetec.cloud.entity.FoursServiceBean;
import com.ixbetec.cloud.entity.HBYBean;
import com.ixbetec.cloud.entity.LoginBean;
import com.ixbetec.cloud.entity.MCHBean;
import com.ixbetec.cloud.entity.WeatherBean;
import com.ixbetec.cloud.home.ChekuanTjActivity;
import com.ixbetec.cloud.home.DravinghabitsActivity;
import com.ixbetec.cloud.home.FuelmileageActivity;
import com.ixbetec.cloud.home.MyinstrumentActivity;
import com.ixbetec.cloud.home.WeiZhangChaxActivity;
import com.ixbetec.cloud.home.WeizhiFuwuActivity;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.BadgeView;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.XshUtil;
import com.ixbetec.cloud.widget.CircleProgress;
import com.ixbetec.cloud.widget.ViewFlow;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own click listener, so the single onClick below routes every tile that initView
 * registers.
 */
public class HomeActivity extends Fragment implements View.OnClickListener {

    /**
     * Set by the constructors, or filled from getActivity() in onCreateView; move() casts it to
     * Activity, so it must be an Activity context.
     */
    private Context mContext;
    TextView titleTextView = null;
    TextView serviceTextView = null;

    private View mView;
    private ViewFlow mViewFlow;
    private ViewFlowBannerImageAdapter mViewFlowAdapter;

    private List<String> mBanners = new ArrayList<String>();

    List<BinnerBean> binnerList;
    /**
     * Static and shared by every instance; only the three-argument constructor assigns it, and
     * initView, remind and onClick dereference it without a null check.
     */
    public static LoginBean login_Bean;
    /**
     * Reloaded from config "xsh"/"status" on every initView; only "1" unlocks the gated tiles and
     * the check panel, and any other value, including empty, leads to showOBD.
     */
    public static String status = "";
    private TextView weather_city_text, weather_wendu_text;
    private ImageView weather_image;
    private LinearLayout weather_linearlayout;
    /**
     * The same instance is registered in initView and unregistered in onDestroyView, so this
     * reference must not be replaced in between.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Produces a year-month-day string for today, passed to the getData(String) and getHBY
     * requests.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public HomeActivity() {
    }

    /**
     * Replaces the shared login_Bean, so every existing instance sees the newest login from then
     * on; the banners come from that bean.
     */
    public HomeActivity(Context mContext, LoginBean login_Bean,
            String status) {
        this.mContext = mContext;
        this.binnerList = login_Bean.getBannerList();
        HomeActivity.login_Bean = login_Bean;
    }

    /**
     * Sets only context and banners, so login_Bean must already hold a value from an earlier
     * three-argument construction.
     */
    public HomeActivity(Context mContext, List<BinnerBean> mBinnerList) {
        this.mContext = mContext;
        this.binnerList = mBinnerList;

    }

    /**
     * Created in initView on the jc_activity view; remind() uses it without a null check, so it
     * needs initView to have run first.
     */
    private BadgeView badge = null;

    /**
     * Paired with onPageEnd in onPause so the analytics library measures only the visible time of
     * this page.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen"); // 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

    /**
     * Stops location updates together with the view; otherwise fixes would keep arriving and
     * request weather for views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
    }

    private CircleProgress circleProgress;
    private RelativeLayout cktj;
    private TextView jindu;
    /**
     * Offsets between the touch point and the panel's margins, captured at ACTION_DOWN so the
     * grabbed point stays under the finger; for example, a touch at raw x 300 with leftMargin 100
     * gives 200, and moving to 350 sets leftMargin 150.
     */
    private int _xDelta;
    private int _yDelta;
    private ViewGroup home_layout;
    TranslateAnimation translateAnimation;

    /**
     * Binds the check panel and its listeners; the drag code casts the panel's layout params to
     * FrameLayout.LayoutParams, so its parent must lay it out that way.
     */
    private void cktj() {
        home_layout = (ViewGroup) mView.findViewById(R.id.home_layout);
        cktj = (RelativeLayout) mView.findViewById(R.id.cktj);
        jindu = (TextView) mView.findViewById(R.id.ckjc_tv);
        circleProgress = (CircleProgress) mView.findViewById(R.id.ckjc_jindu);
        cktj.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Raw coordinates are screen based, so they do not shift while the panel itself
                // moves under the finger.
                final int X = (int) event.getRawX();
                final int Y = (int) event.getRawY();
                switch (view.getId()) {
                case R.id.cktj:
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                        _xDelta = X - lParams.leftMargin;
                        _yDelta = Y - lParams.topMargin;
                        break;

                    case MotionEvent.ACTION_UP:
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        break;

                    case MotionEvent.ACTION_MOVE:
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view
                                .getLayoutParams();
                        layoutParams.leftMargin = X - _xDelta;
                        layoutParams.topMargin = Y - _yDelta;
                        // The negative right and bottom margins keep the parent from shrinking the
                        // panel when it is dragged toward the right or bottom edge.
                        layoutParams.rightMargin = -250;
                        layoutParams.bottomMargin = -250;
                        view.setLayoutParams(layoutParams);
                        break;
                    }
                    home_layout.invalidate();
                    break;
                }
                // Returning false leaves the event unconsumed, so the click handling of the panel
                // and its children still runs.
                return false;
            }
        });
        // An empty click listener makes the panel clickable, so it claims the gesture at
        // ACTION_DOWN and keeps receiving the ACTION_MOVE events the drag relies on.
        cktj.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
            }
        });
        jindu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // With status "1" a tap starts the check animation and request; otherwise it
                // offers the hardware purchase dialog.
                if (status.equals("1")) {
                    move();
                } else {
                    showOBD();
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The null context fallback covers the no-argument constructor, which leaves mContext
        // unset.
        mView = inflater.inflate(R.layout.home_first_actiivity, null);
        if (mContext == null) {
            mContext = getActivity();
        }
        // initView must run before initBannerView only for consistency; both need mView to be
        // inflated first.
        initView();
        initBannerView();

        return mView;
    }

    /**
     * Shows an empty dot badge when the login bean reports a positive activity count; this variant
     * never hides it.
     */
    public void remind() {
        if (login_Bean.getActivity_count() > 0) {
            badge.setText("");
            badge.setBadgePosition(2);
            badge.setTextSize(7);
            badge.setBadgeMargin(80, 0);
            badge.show();
        }
    }

    /**
     * Shows the badge for a positive count and hides it for zero or less; only the hide branch
     * tolerates a null badge.
     */
    public void remind(int count) {
        if (count > 0) {
            badge.setText("");
            badge.setBadgePosition(2);
            badge.setTextSize(7);
            badge.setBadgeMargin(80, 0);
            badge.show();
        } else {
            if (badge != null) {
                badge.hide();
            }
        }
    }

    /**
     * Reads status, binds the panel, badge and weather views, starts location, binds the twelve
     * tiles, fills both titles from login_Bean, and registers this fragment on all twelve tiles.
     */
    public void initView() {
        status = XshUtil.getConfig(XshApplication.getInstance(), "xsh",
                "status");
        cktj();
        badge = new BadgeView(XshApplication.getInstance(),
                mView.findViewById(R.id.jc_activity));
        weather_city_text = (TextView) mView
                .findViewById(R.id.weather_city_text);
        weather_wendu_text = (TextView) mView
                .findViewById(R.id.weather_wendu_text);
        weather_image = (ImageView) mView.findViewById(R.id.weather_image);
        weather_linearlayout = (LinearLayout) mView
                .findViewById(R.id.weather_linearlayout);
        // A new location client is created on each initView, and onDestroyView stops the current
        // one.
        mLocClient = new LocationClient(getActivity());
        mLocClient.registerLocationListener(myListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 是否打开GPS
        option.setCoorType("bd09ll");// 设置坐标系
        option.setScanSpan(3600000);// 定位请求间隔，一小时
        mLocClient.setLocOption(option);
        // After start, each delivered fix reaches myListener and starts a weather request.
        mLocClient.start();
        mLayout_yijianjiuyuan = (LinearLayout) mView
                .findViewById(R.id.yijianjiuyuan_layout);
        movie_ll = (LinearLayout) mView.findViewById(R.id.youhuidianying_layout);
        mLayout_yuyue_serveice = (LinearLayout) mView
                .findViewById(R.id.yuyue_service_linearLayout);
        mLayout_favorite_active = (LinearLayout) mView
                .findViewById(R.id.jingcaihuodong_linearlayout);

        mLayout_Mobile_commerce = (LinearLayout) mView
                .findViewById(R.id.yidongshangcheng_linearlayout);
        mLayout_Mobile_commerce.setFocusable(false);
        mLayout_Dashboard = (LinearLayout) mView
                .findViewById(R.id.yibiaopang_linearlayout);
        mLayout_Driving_habits = (LinearLayout) mView
                .findViewById(R.id.jiashixiguang_linearlayout);
        mLayout_the_physical_examination = (LinearLayout) mView
                .findViewById(R.id.weizhi_service_linearlayout);
        mLayout_fours_service = (LinearLayout) mView
                .findViewById(R.id.four_s_service_lineralayout);
        mLayout_weizhang_chaxun = (LinearLayout) mView
                .findViewById(R.id.weizhang_linear_layout);
        mLayout_fulmill = (LinearLayout) mView
                .findViewById(R.id.youhao_licheng_linearlayout);
        mLayout_chekjt = (LinearLayout) mView
                .findViewById(R.id.chekuangtijian_linearlayout);
        titleTextView = (TextView) mView.findViewById(R.id.tv_title);
        titleTextView.setText(login_Bean.getS_appname());
        serviceTextView = (TextView) mView.findViewById(R.id.service_name);
        serviceTextView.setText(login_Bean.getS_4sservicename());
        // Runs after the badge exists, because remind() calls it unguarded.
        remind();
        mLayout_yijianjiuyuan.setOnClickListener(this);
        mLayout_yuyue_serveice.setOnClickListener(this);
        mLayout_favorite_active.setOnClickListener(this);
        mLayout_Mobile_commerce.setOnClickListener(this);
        mLayout_Dashboard.setOnClickListener(this);
        mLayout_Driving_habits.setOnClickListener(this);
        mLayout_the_physical_examination.setOnClickListener(this);
        mLayout_fours_service.setOnClickListener(this);
        mLayout_weizhang_chaxun.setOnClickListener(this);
        mLayout_fulmill.setOnClickListener(this);
        mLayout_chekjt.setOnClickListener(this);
        movie_ll.setOnClickListener(this);
    }

    /**
     * Copies the banner URLs into mBanners; with a list it sets up the flow view with an
     * auto-advance of 15000 ms (15 seconds), and without one it only records a default URL and
     * leaves mViewFlow unassigned.
     */
    private void initBannerView() {
        mBanners.clear();
        if (binnerList != null) {
            for (int i = 0; i < binnerList.size(); i++) {
                mBanners.add(binnerList.get(i).getBUrl());
            }
            mViewFlow = (ViewFlow) mView
                    .findViewById(R.id.bannerview_viewflow);
            mViewFlowAdapter = new ViewFlowBannerImageAdapter(mContext,
                    binnerList);
            mViewFlow.setAdapter(mViewFlowAdapter);
            // For three banners the side buffer and the starting selection are both 3.
            mViewFlow.setSideBuffer(binnerList.size());
            mViewFlow.setSelection(binnerList.size());
            mViewFlow.setTimeSpan(15000);
            mViewFlow.startAutoFlowTimer();

            // Repeats the same side buffer and selection using mBanners, which has the same size
            // as binnerList at this point.
            refreshBannerView();
        } else {
            mBanners.add("http://static.example/banner/default.png");
        }
    }

    /**
     * Requires mViewFlow, which initBannerView assigns only when a banner list exists.
     */
    public void refreshBannerView() {
        mViewFlow.setSideBuffer(mBanners.size()); // 实际上这个值等于图片个数即可
        mViewFlow.setSelection(mBanners.size()); // 设置初始位置
    }

    /**
     * Tiles fall into three groups: those opened directly, those gated on status "1", and those
     * that fetch data first and let the handler pick the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.jingcaihuodong_linearlayout:
            // Fetches on a pool thread and continues in handler case 5.
            getData();
            break;
        case R.id.yuyue_service_linearLayout:// 预约。保养等
            // With flag 1 the screen choice waits for the fetch in handler case 3; otherwise
            // HBYActivity opens at once with the login bean.
            if (login_Bean.getFlag() == 1) {
                getHBY("1");
            } else {
                Intent intent = new Intent(mContext, HBYActivity.class);
                intent.putExtra("bean", login_Bean);
                startActivity(intent);
            }
            break;
        case R.id.yijianjiuyuan_layout:// 一键救援
            // Fetches with today's date and continues in handler case 6.
            getData(sdf.format(new Date()));
            break;
        case R.id.yidongshangcheng_linearlayout:
            XshUtil.toIntent(mContext, ShopAct.class, null);
            break;
        case R.id.yibiaopang_linearlayout:// 仪表盘
            if (status.equals("1")) {
                XshUtil.toIntent(mContext, MyinstrumentActivity.class, null);
            } else {
                showOBD();
            }
            break;
        case R.id.jiashixiguang_linearlayout:// 驾驶习惯
            if (status.equals("1")) {
                XshUtil.toIntent(mContext, DravinghabitsActivity.class, null);
            } else {
                showOBD();
            }
            break;
        case R.id.chekuangtijian_linearlayout:// 汽车体检
            if (status.equals("1")) {
                XshUtil.toIntent(mContext, ChekuanTjActivity.class, null);
            } else {
                showOBD();
            }
            break;
        case R.id.youhao_licheng_linearlayout:// 油耗里程
            if (status.equals("1")) {
                XshUtil.toIntent(mContext, FuelmileageActivity.class, null);
            } else {
                showOBD();
            }
            break;
        case R.id.weizhi_service_linearlayout:// 位置服务
            XshUtil.toIntent(mContext, WeizhiFuwuActivity.class, null);
            break;
        case R.id.weizhang_linear_layout:// 违章查询
            // The car id travels under the key "car_id_weizhang" for the receiving screen.
            Intent intent_weizhang = new Intent(mContext,
                    WeiZhangChaxActivity.class);
            intent_weizhang.putExtra("car_id_weizhang", login_Bean.getCar_id());
            startActivity(intent_weizhang);
            break;
        case R.id.four_s_service_lineralayout:// 4S服务，标题为4S服务的名称
            Intent intent_fourservice = new Intent(mContext,
                    FourSServiceAct.class);
            // The 4S screen gets its title from the service name stored in the login bean.
            intent_fourservice.putExtra("name_title",
                    login_Bean.getS_4sservicename());
            startActivity(intent_fourservice);
            break;
        case R.id.youhuidianying_layout://优惠电影票

            XshUtil.toIntent(mContext, MovieActivity.class, null);
            break;
        default:
            break;
        }
    }

    LinearLayout mLayout_Mobile_commerce,// 移动商城
            mLayout_favorite_active,// 精彩活动
            mLayout_yijianjiuyuan,// 车救援
            mLayout_Dashboard,// 仪表盘
            mLayout_yuyue_serveice,// 预约服务
            mLayout_Driving_habits,// 驾驶习惯
            mLayout_the_physical_examination, // 位置服务
            mLayout_fours_service,// 4 s店服务
            mLayout_weizhang_chaxun,// 违章查询
            mLayout_fulmill, movie_ll, mLayout_chekjt;
    /** 位置服务 **/
    LocationClient mLocClient;

    private WeatherBean mWeatherBean;

    /**
     * Starts the check: it hides the text, steps the ring 0 to 100 on a plain thread, slides the
     * panel across the screen for 8000 ms and requests the result; 101 steps of 76 ms take about
     * 7676 ms, just under the slide.
     */
    private void move() {
        jindu.setVisibility(View.GONE);
        circleProgress.setVisibility(View.VISIBLE);
        new Thread() {
            public void run() {
                for (int i = 0; i <= 100; i++) {
                    // The worker thread is not the UI thread, so the ring must be updated through
                    // its non-UI-thread setter.
                    circleProgress.setProgressNotInUiThread(i);
                    try {
                        sleep(76);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();

        // Screen size and the panel's on-screen position give the slide distances below.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeigh = dm.heightPixels;
        int screenWidth1 = cktj.getWidth();
        int xPosition = 0;
        int yPosition = 0;
        int[] location = new int[2];
        cktj.getLocationOnScreen(location);
        xPosition = location[0];
        yPosition = location[1];

        // Deltas are relative to the panel's current position; with screen 1080x1920 and the panel
        // at x 200, y 400, width 300, X runs from -500 (fully off the left) to 880 (left edge at
        // the right border), and Y stays 560, so the top sits at mid-height.
        translateAnimation = new TranslateAnimation(
                -(xPosition + screenWidth1),
                screenWidth - xPosition,
                (screenHeigh / 2) - yPosition,
                (screenHeigh / 2) - yPosition);
        translateAnimation.setDuration(8000);
        // Without fill-after, the panel returns to its laid-out position when the slide ends.
        translateAnimation.setFillAfter(false);
        translateAnimation.setInterpolator(new LinearInterpolator());
        cktj.startAnimation(translateAnimation);
        // Matches the 8000 ms slide so onFinish fires when the panel has crossed; the 500 ms ticks
        // do nothing.
        time = new TimeCount(8000, 500);
        time.start();
        // The result must arrive within those 8 seconds to appear when the timer finishes.
        getCKTJ();
    }

    /**
     * Applies the weather only when the error code is "success"; the day icon is used for hours 7
     * to 19, so at 6 or 20 the night icon shows, and the strip is revealed only on success.
     */
    public void setWeatherData(WeatherBean wbean) {

        if (wbean != null && !wbean.equals("")) {
            if (wbean.getError_code().equals("success")) {
                weather_city_text.setText(wbean.getCurrentCity());
                weather_wendu_text.setText(wbean.getTemperature());
                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                if (hour < 20 && hour > 6) {
                    XshUtil.mFinalBitmap.display(weather_image,
                            wbean.getDayPictureUrl());
                } else {
                    XshUtil.mFinalBitmap.display(weather_image,
                            wbean.getNightPictureUrl());
                }
                weather_linearlayout.setVisibility(View.VISIBLE);
                weather_image.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 定位回调，收到新位置后获取当地天气
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Each fix, including the hourly ones, requests fresh weather.
            getWeatherData(location);
        }

    }

    /**
     * Runs the request on the pool, keeps the result in mWeatherBean and posts message 2 so the UI
     * thread applies it; an encoding exception sends no message and leaves the weather unchanged.
     */
    private void getWeatherData(final BDLocation location) {
        ThreadPoolFactory.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                try {
                    mWeatherBean = InterfaceDao.getWeatherData(location);
                    handler.sendEmptyMessage(2);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Counts down the check slide; when it ends it shows the result if one has arrived and
     * restores the text in place of the ring.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // A null bean means the request has not returned yet, and then no dialog appears.
            if (bean != null) {
                showCKTJ(bean);
            }
            jindu.setVisibility(View.VISIBLE);
            circleProgress.setVisibility(View.GONE);

        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    private TimeCount time;

    /**
     * Volatile because a pool thread writes it and the UI thread reads it in onFinish.
     */
    private volatile ChekuanTijianBean bean;

    private MCHBean mchBean;
    private FoursServiceBean mBean;

    /**
     * Created with the fragment on the main thread, so handleMessage runs there; codes 2, 3, 5 and
     * 6 act, and 1, 4 and others do nothing.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 1:
                break;
            case 2:
                setWeatherData(mWeatherBean);
                break;
            case 3:
                // With images and a non-empty "advhby" config the plain HBYActivity opens; with
                // images and an empty config AdvHbyActivity receives the bean as "bannerList";
                // without images the plain screen opens.
                if (!(hbyBean.getImageList().size() == 0)) {
                    String confignew = XshUtil.getConfig(XshApplication.getInstance(),
                            "xsh", "advhby");
                    if (XshUtil.isNotEmpty(confignew)) {
                        Intent intent = new Intent(mContext, HBYActivity.class);
                        intent.putExtra("bean", login_Bean);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(mContext, AdvHbyActivity.class);
                        intent.putExtra("bannerList", hbyBean);
                        intent.putExtra("bean", login_Bean);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(mContext, HBYActivity.class);
                    intent.putExtra("bean", login_Bean);
                    startActivity(intent);
                }
                break;
            case 5:

                // Same choice as case 3 using the "advjchd" config key; the badge is hidden after
                // either screen opens.
                if (mBean.getImageList() != null
                        && !(mBean.getImageList().size() == 0)) {
                    String confignew = XshUtil.getConfig(XshApplication.getInstance(),
                            "xsh", "advjchd");
                    if (XshUtil.isNotEmpty(confignew)) {
                        Intent intentjchd = new Intent(mContext,
                                WonderfulActivityAct.class);

                        startActivity(intentjchd);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(mContext, AdvJchdActivity.class);
                        intent.putExtra("bannerList", mBean);
                        startActivity(intent);
                    }

                } else {
                    Intent intentjchd = new Intent(mContext,
                            WonderfulActivityAct.class);
                    startActivity(intentjchd);

                }
                if (badge != null) {
                    badge.hide();
                }
                break;
            case 6:

                // Same choice using the "advmch" config key between MCHActivity and
                // AdvMchActivity.
                if (mchBean.getImageList() != null
                        && !(mchBean.getImageList().size() == 0)) {
                    String confignew = XshUtil.getConfig(XshApplication.getInstance(),
                            "xsh", "advmch");
                    if (XshUtil.isNotEmpty(confignew)) {
                        XshUtil.toIntent(mContext, MCHActivity.class, null);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(mContext, AdvMchActivity.class);
                        intent.putExtra("bannerList", mchBean);
                        startActivity(intent);
                    }
                } else {
                    XshUtil.toIntent(mContext, MCHActivity.class, null);
                }

                break;
            default:
                break;
            }
        };
    };

    /**
     * Stores the check result in bean for TimeCount.onFinish to read; the message 1 it posts
     * causes no action.
     */
    private void getCKTJ() {
        ThreadPoolFactory.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                bean = InterfaceDao.Chekuantijian(mContext);
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Offers the purchase screen; before opening ShopAct it stores "gmsb" under config key "home"
     * for that screen to read.
     */
    private void showOBD() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setTitle("温馨提示");
        dialog.setMessage("您尚未安装车载硬件");
        dialog.setPositiveButton("购买设备",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        Intent intentyidongsc = new Intent(mContext,
                                ShopAct.class);
                        XshUtil.setConfig(XshApplication.getInstance(), "xsh",
                                "home", "gmsb");
                        startActivity(intentyidongsc);
                    }
                });
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }

    /**
     * Builds the result text: the maintenance line wording depends on getStatus, and each fault
     * adds four lines for name, code, content and cause, while an empty list yields the all-clear
     * text.
     */
    private void showCKTJ(ChekuanTijianBean bean) {
        String info = "保养状态：\n";
        if (bean.getStatus()) {
            info += "距离您下次保养里程还有" + bean.getMaintenanceMileage() + "km。\n";
        } else {
            info += "已超过设置保养里程" + bean.getMaintenanceMileage() + "km。\n";
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setTitle("车况检查结果");
        if (bean.getList().size() == 0) {
            info += "\n故障诊断：\n车辆状况良好！\n没有任何故障，请继续保持...";
        } else {
            info += "\n故障信息：\n";
            for (ChekuanTiJianListBean cktj : bean.getList()) {
                info += "故障名称：" + cktj.getSmsName() + "\n";
                info += "故障代码：" + cktj.getSmsinforCode() + "\n";
                info += "故障内容：" + cktj.getSmsinforContent() + "\n";
                info += "故障原因：" + cktj.getOdbChdefinition() + "\n";
            }
        }
        dialog.setMessage(info);
        dialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Stops the countdown; when this dialog comes from onFinish the timer has
                        // already ended.
                        time.cancel();
                    }
                });
        dialog.show();
    }

    private HBYBean hbyBean;

    /**
     * The flag is parsed with Integer.parseInt on the pool thread, so it must be numeric; a null
     * result or no network posts message 4, which the handler ignores.
     */
    public void getHBY(final String flag) {
        if (CheckNetWork.isNetworkAvailable(mContext)) {
            ThreadPoolFactory.getInstance().execute(new Runnable() {

                @Override
                public void run() {
                    hbyBean = InterfaceDao.getHBY(mContext, "0", "0",
                            Integer.parseInt(flag), 0, 0, 0, 1, 1,
                            sdf.format(new Date()));
                    if (hbyBean != null) {
                        handler.sendEmptyMessage(3);
                    } else {
                        handler.sendEmptyMessage(4);
                    }
                }
            });

        } else {
            handler.sendEmptyMessage(4);
        }
    }

    /**
     * Inside this method the parameter time hides the TimeCount field of the same name; a null
     * result or no network posts message 4.
     */
    public void getData(final String time) {

        if (CheckNetWork.isNetworkAvailable(mContext)) {
            ThreadPoolFactory.getInstance().execute(new Runnable() {

                @Override
                public void run() {
                    mchBean = InterfaceDao.getMCH(mContext, "0", "0", "1", time);
                    if (mchBean != null) {
                        handler.sendEmptyMessage(6);
                    } else {
                        handler.sendEmptyMessage(4);
                    }
                }
            });

        } else {
            handler.sendEmptyMessage(4);
        }

    }

    public void getData() {

        if (CheckNetWork.isNetworkAvailable(mContext)) {
            ThreadPoolFactory.getInstance().execute(new Runnable() {

                @Override
                public void run() {
                    mBean = InterfaceDao.FourService(15, 1, mContext);
                    // Only a bean that passes this check reaches case 5, which then reads its
                    // image list.
                    if (XshUtil.isNotEmpty(mBean)) {
                        handler.sendEmptyMessage(5);
                    } else {
                        handler.sendEmptyMessage(4);
                    }
                }
            });

        } else {
            handler.sendEmptyMessage(4);
        }

    }
}
