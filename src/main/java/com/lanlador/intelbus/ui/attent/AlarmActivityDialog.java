/*
 * Shows an alarm window over the lock screen for a commute-care alarm or a distance alarm passed
 * in the starting Intent, then rings, vibrates or does both according to the alarm's way.
 * AlarmWorkService calls the static disableKeyguard first, and onDestroy re-enables that shared
 * lock. A dim wake lock is held from resume to pause. Keys are swallowed and outside touches
 * ignored, which leaves the ring text's click listener and the task the Timer runs after five
 * seconds as the remaining hooks.
 */
package com.lanlador.intelbus.ui.attent;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.os.Vibrator;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.cache.PinyinUtil;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.model.BusAlarm;
import com.lanlador.intelbus.ui.ExActivity;

import java.io.IOException;
import java.util.Timer;

public class AlarmActivityDialog extends ExActivity {

	/** The lock that the alarm's sender disabled to show this window; re-enabled when it closes. */
	public static KeyguardManager.KeyguardLock keyguardLock;

	/** Turns the keyguard off so the alert can appear over the lock screen, until it closes. */
	public static void disableKeyguard(Context context) {
		if (keyguardLock == null) {
			keyguardLock = ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("");
		}
		keyguardLock.disableKeyguard();
	}

	private BusAlarm alarm;
	private TextView stationInfo;
	private int alarmType = -1;
	private TextView ringText;
	MediaPlayer player;
	Vibrator vibrator;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams params = getWindow().getAttributes();  
		params.flags |=  WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
		params.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
		params.flags |= WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
		params.flags |= WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES;
		params.flags |= WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON|WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD|WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		
		setContentView(R.layout.activity_dialogalarm);
		Display dm = getWindowManager().getDefaultDisplay();
		Window dialogWindow = getWindow();
	    // The window is as wide as the display less the pixel value PinyinUtil.dipToPx returns for
	    // 40, and as tall as its content.
	    dialogWindow.setLayout(dm.getWidth()-(int) PinyinUtil.dipToPx(this, 40), WindowManager.LayoutParams.WRAP_CONTENT);
	    
		Bundle bundle = getIntent().getExtras();
		if (bundle.containsKey("UpDownCareStation")) {// 上下班提醒
			alarm = (BusAlarm) bundle.getSerializable("UpDownCareStation");
			alarmType = 0;
		}
		// This key is checked after the commute key, so if both extras are present the distance
		// alarm and type 1 win.
		if(bundle.containsKey("distanceAlarm")){
			alarm=(BusAlarm) bundle.getSerializable("distanceAlarm");
			alarmType=1;
		}
		
		stationInfo=(TextView) findViewById(R.id.tv_careStation_dialog);
		if(alarmType==0){
			if(alarm.getLineName()!=null && alarm.getStationName()!=null){
        		// The line name is cut at its first "(", so "K1(East-West)" shows as "K1"; a name
        		// without "(" is used whole.
        		String LineAndStation="关注站点："+
			    (alarm.getLineName().contains("(")? (alarm.getLineName().subSequence(0, alarm.getLineName().indexOf("("))) : (alarm.getLineName()))+" "+alarm.getStationName()+"站";
        		stationInfo.setText(LineAndStation);
        	}else{
        		stationInfo.setText("有您关注的站点");
        	}
			
		}
		if(alarmType==1){
				if(alarm.getLineName()!=null && alarm.getStationName()!=null){
	        		String LineAndStation="到站提醒"+"："+
				     (alarm.getStationName())+"站";
	        		stationInfo.setText(LineAndStation);
	        		// A distance alarm fires only once. Its fence is removed, keyed by line name plus
	        		// station name.
	        		AppEnvService.getInstance().database.removeNotifyFence(alarm.getLineName()+alarm.getStationName());
	        	}else{
	        		stationInfo.setText("有您关注的站点");
	        	}

		}
	
		ringText=(TextView) findViewById(R.id.tv_ring);		
		//设置铃声
		AudioManager audiomanage = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// The alarm's own volume is written to the notification stream, the same stream
		// startRingtone plays on. The ringer is forced to normal so that silent or vibrate mode
		// does not mute it.
		audiomanage.setStreamVolume(AudioManager.STREAM_NOTIFICATION, alarm.getAlarmVolum(), 0);
		audiomanage.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        System.out.println(alarm.getAlamWay()+"alarmWay");
		switch (alarm.getAlamWay()) {
		case 1://铃声
			startRingtone();
			break;
		case 2://震动
			vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
			// The first value is a pause and the second a vibration, so the phone waits 3 s,
			// buzzes for 3 s and repeats.
			long[] pattern = {3000, 3000};  
	        vibrator.vibrate(pattern, 0); // 从下标0开始循环震动，直到取消
	        break;
		case 3:
			startRingtone();

			vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
			long[] pattern2 = {3000, 3000};  
	        vibrator.vibrate(pattern2, 0);
			break;	

		default:
			break;
		}
		ringText.setOnClickListener(new AlarmDialogDismissListener(AlarmActivityDialog.this));	
		 timer=new Timer();
	     // AlarmDismissTask runs once, 5000 ms later, on the Timer's background thread. onDestroy
	     // cancels the timer, so a task still pending is dropped.
	     timer.schedule(new AlarmDismissTask(AlarmActivityDialog.this),5000);
		
	}
	private Timer timer;
    /**
     * Plays the system's valid ringtone, or the bundled siren when none is found, looping on the
     * notification stream. MediaPlayer.create returns a player that is already prepared. It is
     * stopped and prepared again after setAudioStreamType, which only takes effect before prepare.
     * If create returns null or prepare throws, nothing plays.
     */
    private void startRingtone(){
    	Log.e("ee", "正在响铃");
	//获取系统设置的声音
	Uri ringurl=RingtoneManager.getValidRingtoneUri(this);
	System.out.println(ringurl+"ringroneurl.");
	if(player==null){
		if(ringurl!=null)
		  player=MediaPlayer.create(this,ringurl);
		else
			player = MediaPlayer .create(this, R.raw.siren);
	}
	if(player!=null){
		player.stop();
	}
	if(player==null){
		return;
	}
	player.setLooping(true);
	player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
	try {
		player.prepare();
		
	} catch (IllegalStateException e) {
		e.printStackTrace();
		return;
	} catch (IOException e) {
		e.printStackTrace();
		return;
	}
	player.start();
	
    }
	private WakeLock wakeLock;
	
	@Override
	protected void onPause() {
		if (wakeLock != null) {
			if (wakeLock.isHeld()) {
				wakeLock.release();
				wakeLock = null;
			}
		}
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		if (wakeLock == null) {
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			// SCREEN_DIM_WAKE_LOCK keeps the screen on, possibly dimmed, while the alarm is in
			// front.
			@SuppressWarnings("deprecation")
			int levelAndFlags = PowerManager.SCREEN_DIM_WAKE_LOCK;
			wakeLock = pm.newWakeLock(levelAndFlags,this.getClass().getCanonicalName());
			wakeLock.acquire();
		}
		super.onResume();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes every key, Back included, so no key can close the alert.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
	        int x = (int) event.getX();  
	        int y = (int) event.getY();  
	        // Slop because touch screens are not always especially precise  
	        final int slop = ViewConfiguration.get(this).  
	                            getScaledWindowTouchSlop();  
	        final View decorView = getWindow().getDecorView();  
	        boolean outOfBounds =  
	            x < -slop || y < -slop || x > (decorView.getWidth()+slop) ||  
	            y > (decorView.getHeight()+slop);
	        // A press farther than the window slop outside the decor view is consumed here. The
	        // base Activity handling never sees it, so it cannot finish this dialog-styled window
	        // on an outside touch.
	        if (outOfBounds) {
	        	return true;
	        }
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDestroy() {
		// The keyguard lock is static and shared with disableKeyguard. Re-enabling and clearing it
		// here lets the next alarm create a fresh one.
		timer.cancel();
		if (keyguardLock != null) {
			keyguardLock.reenableKeyguard();
			keyguardLock = null;
		}
		super.onDestroy();
	}
}
