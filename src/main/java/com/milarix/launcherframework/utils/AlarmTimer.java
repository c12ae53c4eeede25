/*
 * A libgdx Timer task that calls AlarmListener once its deadline passes. Restarting moves the
 * deadline without adding another schedule: when the task fires early, run schedules itself again
 * for the time left. For example, start(1000) at t=0 and start(1000) again at t=500 set the
 * deadline to 1500; the task fires at 1000 and is rescheduled for 0.5 s. stopAlarm clears the
 * deadline, so a pending run does nothing.
 */
package com.milarix.launcherframework.utils;

import com.badlogic.gdx.utils.Timer;

/**
 * 闹钟定时器
 * 1.定时器触发时会通知回调
 */
public class AlarmTimer extends Timer.Task {
    /**闹钟监听**/
    public interface AlarmListener {
        void onAlarm(AlarmTimer alarmTimer);
    }
    
    private AlarmListener listener;
    private long alarmTime;   //到期时间
    private boolean scheduled;//当前产生了afTimer.task
    private boolean running = false;
    
    public void setAlarmListener(AlarmListener listener) {
        this.listener = listener;
    }
    
    /**
     * 定时器开始启动并倒计时
     * @param delayInMilliseconds 延迟的毫秒数
     */
    public void startAlarm(long delayInMilliseconds) {
    	long curTime = System.currentTimeMillis();
        running = true;
    	alarmTime = curTime + delayInMilliseconds;
    	// The flag and isScheduled() together keep a restart from queuing the task a second time.
    	if (!scheduled) {//没有在scheduled中则加入afTimer
            if (!isScheduled()) {
                // Timer takes seconds, so the millisecond delay is scaled, e.g. 1500 ms becomes
                // 1.5f.
                Timer.schedule(this, (alarmTime - curTime) * 0.001f);
            }
    		scheduled = true;
   	 	}	
    }
    
    public void stopAlarm() {
    	// A zero deadline is the marker that run() checks, so a pending firing is skipped without
    	// calling the listener.
    	alarmTime = 0;
        running = false;
    }
    
    @Override
    public void run() {
    	scheduled = false;
    	if (alarmTime != 0) {
    		long curTime = System.currentTimeMillis();
    		//该再次运行
    		if ((alarmTime > curTime) && !isScheduled()) {
                // Fired before the deadline because startAlarm moved it later, so it waits out the
                // remaining time.
                Timer.schedule(this, (alarmTime - curTime) * 0.001f);
                scheduled = true;
    			return;
    		}
    		
    		running = false;
    		//已到期或任务已在调度中，则直接回调闹钟接口
    		if(listener!=null) {
                // running is cleared before the callback, so a listener that calls startAlarm sees
                // the alarm as inactive and can arm it again.
                listener.onAlarm(this);
            }
    	}
    }

    public boolean isAlarmActive() {

        return running;

    }
}
