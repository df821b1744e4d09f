/*
 * A self-spinning loading indicator that sets its background from styled attributes and starts an
 * endlessly repeating rotation. A Timer fires every 60 seconds on a background thread and posts to
 * a Handler, which clears and restarts the rotation on the thread that built the view. Detaching
 * from the window cancels the timer.
 */
package com.ixbetec.cloud.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.obtelor.main.R;

import java.util.Timer;
import java.util.TimerTask;

public class MyProgressBar extends LinearLayout {

	private static final int NO_VALUE = -1;
	private Animation animation;
	private TypedArray mArray;
	private Timer timer;
	/**
	 * Period in milliseconds, used as both the first delay and the repeat interval.
	 */
	private final int zhouqi=60000;
	public MyProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		inflate(context, R.layout.myprogressbar, this);
		mArray 
			= context.obtainStyledAttributes(attrs,
				R.styleable.MyProgressBar);
		
		drawProgressBar();
		rotate();
		 timer=new Timer();
		  // Bound to the constructing thread's looper, so the animation restart runs there rather
		  // than on the timer's thread.
		  final Handler handler = new Handler() {
		   public void handleMessage(Message msg) {
		    super.handleMessage(msg);
		    MyProgressBar.this.clearAnimation();
		    rotate();
		   }
		  };
		  TimerTask task = new TimerTask(){
					@Override
					public void run() {
	                       handler.sendEmptyMessage(0);
					}
		  };
		  timer.schedule(task, zhouqi,zhouqi);
		// Must stay after drawProgressBar, which reads from the array.
		mArray.recycle();
	}
	
	private void rotate(){
		animation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_dialog_round);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.RESTART);
		this.startAnimation(animation);
		
	}
	private void drawProgressBar(){
		// Index 0 is the styleable's first attribute. When it is absent, the loading_black
		// background is used instead.
		int drawable = mArray.getResourceId(0, NO_VALUE);
		if(drawable != NO_VALUE){
			setBackgroundResource(drawable);
		}else{
			setBackgroundResource(R.drawable.loading_black);
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(timer != null){//释放内存
		  timer.cancel();
		  timer = null; 
				}
	}
	
	
}
