/*
 * Forwards each tick and the final finish of a CountDownTimer to the TimeListener given to
 * setTimeListener, without passing on the remaining time. Both callbacks call the listener
 * directly, so it must be set before start().
 */
package com.ixbetec.cloud.util;

import android.os.CountDownTimer;

public class TimeUtil extends CountDownTimer{
	
	public TimeUtil(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}
	@Override
	public void onFinish() {
		timeListener.timeFinish();
	}
	@Override
	public void onTick(long millisUntilFinished) {
		timeListener.timeOnTick();
	}
	private TimeListener timeListener;
	public TimeListener getTimeListener() {
		return timeListener;
	}
	public void setTimeListener(TimeListener timeListener) {
		this.timeListener = timeListener;
	}
	public interface TimeListener {
		public void timeFinish();
		public void timeOnTick();
	}

}
