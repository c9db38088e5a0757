/*
 * Lets the user pick a time, repeat days, alert type and volume for a station reminder, and saves
 * it. onCreate sets mode from the intent extras. Mode 0 adds a new record for the passed line and
 * station, mode 1 amends the passed BusAlarm, and mode -1 leaves the save button with nothing to
 * do. The hour-minute wheel, seven day check boxes, alert-type dialog and volume seek bar are read
 * only when save is pressed. Save then writes the record through messageStore, finishes any open
 * setup activities that UiService finds under three fixed keys, schedules the daily alarm through
 * AttentAlarmScheduler and finishes this activity.
 */
package com.lanlador.intelbus.ui.attent;

import android.app.Dialog;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.cache.PinyinUtil;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiService;
import com.lanlador.intelbus.model.BusAlarm;
import com.lanlador.intelbus.model.BusLineInfo;
import com.lanlador.intelbus.model.StationDetail;
import com.lanlador.intelbus.ui.ExActivity;
import com.lanlador.intelbus.widget.wheelview.HourandMinView;
import com.lanlador.intelbus.widget.wheelview.ScreenHelper;
import com.lanlador.intelbus.widget.wheelview.WheelHelper;
import com.lanlador.intelbus.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 添加提醒时间的类
 */
public class AtttenBussiteSetUpDetailActivity extends ExActivity implements View.OnClickListener {
	private RelativeLayout ringOptionLayout;
	private RelativeLayout vibrateOptionLayout;
	private RelativeLayout ringAndVibrateLayout;
	private CheckBox ringCheck;
	private CheckBox vibrateCheck;
	private CheckBox ringAndVibrateCheck;
	private CheckBox sundayCheck;
	private CheckBox mondayCheck;
	private CheckBox tuesdayCheck;
	private CheckBox wednesdayCheck;
	private CheckBox thursdayCheck;
	private CheckBox fridayCheck;
	private CheckBox saturdayCheck;
	private Dialog repeatDialog;
	
	private BusAlarm amendedRemind;
	private TextView alertTypeText;
	private ImageView alertTypeIcon;
	private ImageView closeImage;

	private AttentAlarmScheduler alarmHelper;
	private HourandMinView timePicker;

	private SeekBar volumeSeekBar;
	AudioManager audioManager;
	/**
	 * Created during field initialisation with this activity and attached to volumeSeekBar in
	 * onCreate.
	 */
	private SeekBar.OnSeekBarChangeListener volumeListener = new AtttenBussiteSeekBarListener(this);

	/**
	 * alertType starts as vibrate, or an amended reminder's type, and always holds 1, 2 or 3. The
	 * value saved is the one whose check box is ticked in the dialog.
	 */
	private int alertType = AtttenBussiteSetUpDetailActivity.REMIND_TYPE_VIBRATE;
	private final static int REMIND_TYPE_RING = 1;
	private final static int REMIND_TYPE_VIBRATE = 2;
	private final static int REMIND_TYPE_BOTH = 3;

	/**
	 * Holds the fromAttenAct extra in add mode. It is saved with the new record and passed to
	 * notifyError after a successful add.
	 */
	private int fromSource = -1;
	
	/**
	 * 显示小时和分钟的滚轮
	 */
	WheelView wheelView;

	/**
	 * 文本容器wheelContainer
	 */
	View wheelContainer;

	/**
	 * 帮助类wheelHelper
	 */
	private WheelHelper wheelHelper;
	
	private List selectedDays = new ArrayList();
	/**
	 * Holds the amend_type extra in amend mode. It is used both to match the record being updated
	 * and for notifyError afterwards.
	 */
	private int amendType = -1;

	/**
	 * Stays -1 until onCreate. It becomes 0 when both the bussite and busline extras exist, and 1
	 * when fromAmend and amend_type exist. The amend check runs second, so it wins if both sets
	 * are present.
	 */
	private int mode = -1;

	private BusLineInfo busLine;
	private StationDetail busSite;

	/**
	 * 重复字符串
	 * 
	 * @return
	 */
	private String getRepeatText() {
		boolean sunday, monday, tuesday, wednesday, thursday, friday, saturday;
		StringBuffer sb = new StringBuffer();
		monday = mondayCheck.isChecked();
		tuesday = this.tuesdayCheck.isChecked();
		wednesday = this.wednesdayCheck.isChecked();
		thursday = this.thursdayCheck.isChecked();
		friday = this.fridayCheck.isChecked();
		saturday = this.saturdayCheck.isChecked();
		sunday = this.sundayCheck.isChecked();
		// When all seven days are ticked the result is 每天. Otherwise the ticked days are listed
		// Monday to Sunday with commas and the trailing comma is cut, so Monday and Wednesday give
		// 周一,周三. With no day ticked the result is an empty string. onCreate parses this same
		// format back when amending.
		if (monday && tuesday && wednesday && thursday && friday && saturday
				&& sunday) {
			sb.append("每天");
			return "每天";
		} else {
			if (monday) {
				sb.append("周一,");
			}
			if (tuesday) {
				sb.append("周二,");
			}
			if (wednesday) {
				sb.append("周三,");
			}
			if (thursday) {
				sb.append("周四,");
			}
			if (friday) {
				sb.append("周五,");
			}
			if (saturday) {
				sb.append("周六,");
			}
			if (sunday) {
				sb.append("周日,");
			}
			String result = sb.toString();
			if(result.endsWith(",")) result = result.substring(0, result.lastIndexOf(","));
			return result;
		}
	}

	/**
	 * 调整CheckBox显示
	 * @param view
	 * @param width
	 */
	private void adjustLayoutSize(View view, int width)
	{
		// Width, height and left margin are scaled by screenWidth/720. The dp value is cast to int
		// before the multiply and the division truncates. If dipToPx(this,32) gives 64 on a
		// 1080-pixel-wide screen, the box is 64*1080/720 = 96 pixels square.
		LinearLayout.LayoutParams params= new LinearLayout.LayoutParams((int)PinyinUtil.dipToPx(this,32)*width/720,//width
					(int)PinyinUtil.dipToPx(this,32)*width/720);//height
		params.setMargins(
				(int)PinyinUtil.dipToPx(this,8)*width/720, //left
				0, //top 
				0, //right
			    0 //bottom
				);
		view.setLayoutParams(params);
	}

	/**
	 * 按滚轮选中区域调整两条分隔线的位置
	 */
	static void adjustWheelDividers(AtttenBussiteSetUpDetailActivity activity) {
		View topLine = activity.findViewById(R.id.wheel_divider_top);
		View bottomLine = activity.findViewById(R.id.wheel_divider_bottom);
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Each divider is a 2dp-high, full-width line inset 50dp on both sides. Its top margin is
		// taken from the wheel's own top or bottom divider position, so the lines track the
		// wheel's selected band.
		RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) PinyinUtil.dipToPx(activity, 2));
		topParams.setMargins((int) PinyinUtil.dipToPx(activity, 50), (int) activity.wheelView.getTopDividerY(),
				(int) PinyinUtil.dipToPx(activity, 50), 0);
		topLine.setLayoutParams(topParams);
		RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) PinyinUtil.dipToPx(activity, 2));
		bottomParams.setMargins((int) PinyinUtil.dipToPx(activity, 50), (int) activity.wheelView.getBottomDividerY(),
				(int) PinyinUtil.dipToPx(activity, 50), 0);
		bottomLine.setLayoutParams(bottomParams);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.alertTypeSelection:
		case R.id.alertTypeSelectionDivider:
			// The alert-type row and its icon both open the same dialog.
			repeatDialog.show();
			break;
		case R.id.backBtn:
			onBackPressed();
			break;
		case R.id.closeBtn:
			repeatDialog.dismiss();
			
			break;
		case R.id.ringRemindOption:
		case R.id.vibrateRemindOption:
		case R.id.ringAndVibrateRemindOption:
			// Each option behaves like a radio button: exactly one box ends up ticked, alertType
			// gets the matching constant, and the summary label is updated. The option rows and
			// the check boxes themselves follow the same paths.
			switch (view.getId()) {
			case R.id.ringRemindOption:
				ringCheck.setChecked(true);// 第一个选项铃声
				vibrateCheck.setChecked(false);
				ringAndVibrateCheck.setChecked(false);
				alertType = REMIND_TYPE_RING;//1
				alertTypeText.setText("响铃");// 选择铃声和getRingtone区分
				break;
			case R.id.vibrateRemindOption:
				ringCheck.setChecked(false);
				vibrateCheck.setChecked(true);// 第二个选项振动
				ringAndVibrateCheck.setChecked(false);
				alertType = REMIND_TYPE_VIBRATE;//2
				alertTypeText.setText("震动");// 选择震动和铃声
				break;
			case R.id.ringAndVibrateRemindOption:
				ringCheck.setChecked(false);
				vibrateCheck.setChecked(false);
				ringAndVibrateCheck.setChecked(true);// 第三个选项两者都有
				alertType = REMIND_TYPE_BOTH;//3
				alertTypeText.setText("响铃加震动");// 选择铃声和震动
				break;
			default:
				break;
			}
			break;			
		case R.id.ringRemindCheckBox:
		case R.id.vibrateRemindCheckBox:
		case R.id.ringAndVibrateCheckBox:
			// A click on a check box has already toggled it before onClick runs. setChecked(true)
			// forces it back on, so tapping the ticked box cannot leave all three unticked.
			switch (view.getId()) {
			case R.id.ringRemindCheckBox:
				ringCheck.setChecked(true);// 第一个选项铃声
				vibrateCheck.setChecked(false);
				ringAndVibrateCheck.setChecked(false);
				alertType = REMIND_TYPE_RING;//1
				alertTypeText.setText("响铃");// 选择铃声和getRingtone区分
				break;
			case R.id.vibrateRemindCheckBox:
				ringCheck.setChecked(false);
				vibrateCheck.setChecked(true);// 第二个选项振动
				ringAndVibrateCheck.setChecked(false);
				alertType = REMIND_TYPE_VIBRATE;//2
				alertTypeText.setText("震动");// 选择震动和铃声
				break;
			case R.id.ringAndVibrateCheckBox:
				ringCheck.setChecked(false);
				vibrateCheck.setChecked(false);
				ringAndVibrateCheck.setChecked(true);// 第三个选项两者都有
				alertType = REMIND_TYPE_BOTH;//3
				alertTypeText.setText("响铃加震动");// 选择铃声和震动
				break;
			default:
				break;
			}
			break;
		case R.id.saveBtn:
			// Add mode. The record is built from the wheel time, the repeat text, the chosen
			// alertType and the seek bar's current level.
			if(mode == 0){
				System.out.println(timePicker.getTime()+"/"+wheelHelper.getTime());
				//保存到数据库
				String repeat = getRepeatText(); 
				String timeStamp = wheelHelper.getTime();
				int alertType = this.alertType;
				int volume = volumeSeekBar.getProgress();
				
				// busSite.getGisCoord() must not be null here; longitude and latitude are stored
				// as strings.
				long alsoID = AppEnvService.getInstance().messageStore.saveUpDownStationCare(String.valueOf(busLine.getLineId()),busLine.getLineName(),
						String.valueOf(busSite.getId()), busSite.getName(),
						repeat, timeStamp, this.alertType,"", "", "",
						"", volume, fromSource, String.valueOf(busSite.getGisCoord().getLon()), String.valueOf(busSite.getGisCoord().getLat()));
				// The store returns the new row id. Any value above zero counts as success, and
				// that same id identifies the alarm passed to setDailyAlarm.
				if(alsoID > 0){
					AppEnvService.getInstance().notifyError(fromSource);
					AttenBussiteSetUpActivity tmpAttenBussiteSetUpActivity;
					tmpAttenBussiteSetUpActivity = (AttenBussiteSetUpActivity) UiService
			                .findActivity(Integer.valueOf(123));
					GoBackWorkLineQueryActivity goBackWorkLineQueryActivity = (GoBackWorkLineQueryActivity) UiService.findActivity(Integer.valueOf(114));
					GoBackWorkBusSiteAttentActivity goBackWorkBusSiteAttentActivity = (GoBackWorkBusSiteAttentActivity) UiService.findActivity(Integer.valueOf(115));
					// Each of the three activities is finished only if it is still open, so none
					// of them stays on the back stack behind this one.
					if (tmpAttenBussiteSetUpActivity != null) {
						tmpAttenBussiteSetUpActivity.finish();
					}
					if (goBackWorkLineQueryActivity != null) {
						goBackWorkLineQueryActivity.finish();
					}
					if (goBackWorkBusSiteAttentActivity != null) {
						goBackWorkBusSiteAttentActivity.finish();
					}
					// Scheduled only after the record is saved, using the same time string that
					// was stored.
					alarmHelper.setDailyAlarm(this, (int) alsoID, timeStamp);
					finish();
				}else{
					UiService.showToast(this, "添加失败");
				}
			}else if(mode == 1){
				String repeat = getRepeatText(); 
				String timeStamp = wheelHelper.getTime();
				int alertType = this.alertType;
				int volume = volumeSeekBar.getProgress();
				// Amend mode. The record is matched by line id, station id and amend type.
				boolean succeed = AppEnvService.getInstance().messageStore.updateUpDownStationCare(amendedRemind.getLineId(), amendedRemind.getStationId(), this.amendType, alertType,
						volume, repeat, timeStamp, amendedRemind.getDistance());
				// On failure nothing is scheduled or closed; a toast appears and the user stays on
				// this screen.
				if(succeed){
					AppEnvService.getInstance().notifyError(amendType);
					AttenBussiteSetUpActivity tmpAttenBussiteSetUpActivity;
					tmpAttenBussiteSetUpActivity = (AttenBussiteSetUpActivity) UiService
			                .findActivity(Integer.valueOf(123));
					GoBackWorkLineQueryActivity goBackWorkLineQueryActivity = (GoBackWorkLineQueryActivity) UiService.findActivity(Integer.valueOf(114));
					GoBackWorkBusSiteAttentActivity goBackWorkBusSiteAttentActivity = (GoBackWorkBusSiteAttentActivity) UiService.findActivity(Integer.valueOf(115));
					if (tmpAttenBussiteSetUpActivity != null) {
						tmpAttenBussiteSetUpActivity.finish();
					}
					if (goBackWorkLineQueryActivity != null) {
						goBackWorkLineQueryActivity.finish();
					}
					if (goBackWorkBusSiteAttentActivity != null) {
						goBackWorkBusSiteAttentActivity.finish();
					}
					// The alarm is rebuilt only when the reminder is switched on. The old alarm is
					// cancelled first so its previous time no longer fires, and a new one is then
					// set under the same id.
					if(amendedRemind.getOnOff() == 1){
						alarmHelper.cancelAlarm(this, amendedRemind);
						alarmHelper.setDailyAlarm(this, amendedRemind.getId(), timeStamp);
					}
					finish();
				}else{
					UiService.showToast(this, "修改失败");
				}				
			}		
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.atten_bussite_setup_detail);
		Bundle extras = getIntent().getExtras();
		// Add mode needs both the station and the line extras; fromAttenAct is read with getInt,
		// which yields 0 if that key is absent.
		if (extras != null
				&& extras.containsKey("bussite")
				&& extras.containsKey("busline")) {
			busSite = (StationDetail) extras.getSerializable("bussite");
			busLine = (BusLineInfo) extras.getSerializable("busline");
			this.fromSource = extras.getInt("fromAttenAct");
			this.mode = 0;
			}
		
		if (extras != null
				&& extras.containsKey("fromAmend")
				&& extras.containsKey("amend_type")) {
			amendedRemind = (BusAlarm) extras.getSerializable("fromAmend");
			this.amendType = extras.getInt("amend_type");
			mode = 1;
			}
		alarmHelper = AttentAlarmScheduler.getInstance(this);
		
		
		timePicker = (HourandMinView) this.findViewById(R.id.setup_timepicker);

		mondayCheck = (CheckBox) findViewById(R.id.mondayCheckBox);
		// The tags mark Monday to Friday true and the weekend false. getRepeatText reads only the
		// checked state, not these tags.
		mondayCheck.setTag(true);
		mondayCheck
				.setOnClickListener(this);

		tuesdayCheck = (CheckBox) findViewById(R.id.tuesdayCheckBox);
		tuesdayCheck.setTag(true);
		tuesdayCheck
				.setOnClickListener(this);
		wednesdayCheck = (CheckBox) findViewById(R.id.wednesdayCheckBox);
		wednesdayCheck.setTag(true);
		wednesdayCheck.setOnClickListener(this);
		thursdayCheck = (CheckBox) findViewById(R.id.thursdayCheckBox);
		thursdayCheck.setTag(true);
		thursdayCheck.setOnClickListener(this);
		fridayCheck = (CheckBox) findViewById(R.id.fridayCheckBox);
		fridayCheck.setTag(true);
		fridayCheck.setOnClickListener( this);

		saturdayCheck = (CheckBox) findViewById(R.id.saturdayCheckBox);
		saturdayCheck.setTag(false);
		saturdayCheck.setOnClickListener(this);

		sundayCheck = (CheckBox) findViewById(R.id.sundayCheckBox);
		sundayCheck.setTag(false);
		sundayCheck.setOnClickListener(this);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// All seven boxes are sized against the full screen width in pixels.
		adjustLayoutSize(mondayCheck,screenWidth);
		adjustLayoutSize(tuesdayCheck,screenWidth);
		adjustLayoutSize(wednesdayCheck,screenWidth);
		adjustLayoutSize(thursdayCheck,screenWidth);
		adjustLayoutSize(fridayCheck,screenWidth);
		adjustLayoutSize(saturdayCheck,screenWidth);
		adjustLayoutSize(sundayCheck,screenWidth);
		
		ImageView backBtn = (ImageView) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(this);

		TextView titleText = (TextView) findViewById(R.id.titleTxt);
		titleText.setText("提醒时间");
		titleText.setTextColor(Color.parseColor("#797778"));

		TextView saveBtn = (TextView) findViewById(R.id.saveBtn);
		saveBtn.setOnClickListener(this);
		saveBtn.setText("确定");
		saveBtn.setTextColor(this.getResources().getColor(R.color.title_text_color));

		volumeSeekBar = (SeekBar) this.findViewById(R.id.ringVolumeSeek);
		audioManager = (AudioManager) this
				.getSystemService(AtttenBussiteSetUpDetailActivity.this.AUDIO_SERVICE);
		// 获取系统最大音量
		int max_streamVolumeMusic = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
		// The seek bar range follows the notification stream. Its max is the stream's maximum, its
		// start position is the current level, and the progress at save time is stored as the
		// reminder's volume.
		volumeSeekBar.setMax(max_streamVolumeMusic);
		int current_streamVolumeMusic = audioManager
				.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
		volumeSeekBar.setProgress(current_streamVolumeMusic);
		volumeSeekBar.setOnSeekBarChangeListener(volumeListener);

		alertTypeText = (TextView) findViewById(R.id.alertTypeText);
		alertTypeIcon = (ImageView) findViewById(R.id.alertTypeSelectionDivider);
		RelativeLayout updownWorkAlertTypeLayout = (RelativeLayout) findViewById(R.id.alertTypeSelection);
		
		updownWorkAlertTypeLayout.setOnClickListener(this);
		alertTypeIcon.setOnClickListener(this);

		/**
		 * 设置提醒方式
		 */
		repeatDialog = new Dialog(this,R.style.myDialogStyle);
		final View dialogView = View.inflate(this, R.layout.atten_bussite_setup_detail_dialog, null);
		repeatDialog.setContentView(dialogView);
		// Tapping outside does not close the dialog; the close image dismisses it through onClick.
		repeatDialog.setCanceledOnTouchOutside(false);
		ringOptionLayout = (RelativeLayout) dialogView.findViewById(R.id.ringRemindOption);
		
		vibrateOptionLayout = (RelativeLayout) dialogView.findViewById(R.id.vibrateRemindOption);		
		ringAndVibrateLayout = (RelativeLayout) dialogView.findViewById(R.id.ringAndVibrateRemindOption);
		ringCheck = (CheckBox) dialogView.findViewById(R.id.ringRemindCheckBox);		
		vibrateCheck = (CheckBox) dialogView.findViewById(R.id.vibrateRemindCheckBox);
		ringAndVibrateCheck = (CheckBox) dialogView.findViewById(R.id.ringAndVibrateCheckBox);		
		closeImage= (ImageView) dialogView.findViewById(R.id.closeBtn);
		closeImage.setOnClickListener(this);
		ringOptionLayout.setOnClickListener(this);		
		vibrateOptionLayout.setOnClickListener(this);	
		ringAndVibrateLayout.setOnClickListener(this);
		ringCheck.setOnClickListener(this);		
		vibrateCheck.setOnClickListener(this);
		ringAndVibrateCheck.setOnClickListener(this);
		
		/*
         * 找wheelContainer视图
         */
        this.wheelContainer = this.findViewById(R.id.wheel_view_time);

        /*
         * 找wheelView视图
         */
        this.wheelView = (WheelView) this.wheelContainer
                .findViewById(R.id.wv_time);
        // The layout listener receives this activity, which gives it access to wheelView and the
        // divider views.
        this.wheelContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new AtttenBussiteLayoutListener(this));

        /*
         * 以当前时间作为初始值
         */
        ScreenHelper screenHelper = new ScreenHelper(this);
        wheelHelper = new WheelHelper(wheelContainer);
        wheelHelper.screenHeight = screenHelper.getScreenHeight();
        System.out.println(wheelHelper.screenHeight+"height............");
        // The wheel starts at the current hour and minute, or an amended reminder's time.
        // wheelHelper.getTime() is the time that gets saved.
        Calendar c = Calendar.getInstance();
        // The current hour and minute are the default. Amend mode overwrites them just below.
        wheelHelper.setTime(c.get(Calendar.HOUR_OF_DAY), c
                .get(Calendar.MINUTE));        
        if (mode == 1) {
            // An amended reminder opens with its stored time, days and alert type.
            String[] time = amendedRemind.getDayCareStime().split(":");
            // The stored time must be hour:minute with both parts numeric, so 07:30 gives 7 and
            // 30. Any other form throws here.
            wheelHelper.setTime(Integer.parseInt(time[0]), Integer.parseInt(time[1]));
            String[] dayNames = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
            CheckBox[] dayChecks = {mondayCheck, tuesdayCheck, wednesdayCheck, thursdayCheck, fridayCheck, saturdayCheck, sundayCheck};
            for (int i = 0; i < dayChecks.length; i++) {
                // A day is ticked when the stored text is 每天 or contains that day's name, which
                // reverses what getRepeatText produces.
                dayChecks[i].setChecked(amendedRemind.getWeekCareDay().equals("每天") || amendedRemind.getWeekCareDay().contains(dayNames[i]));
            }
            // getAlamWay must be 1, 2 or 3. It picks the matching dialog row and replays that
            // row's click so the boxes, alertType and label agree; 3, for example, selects
            // ring-and-vibrate. Any other value throws ArrayIndexOutOfBoundsException.
            onClick(dialogView.findViewById(new int[] {R.id.ringRemindOption, R.id.vibrateRemindOption, R.id.ringAndVibrateRemindOption}[amendedRemind.getAlamWay() - 1]));
        }
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The volume keys change the notification stream by one step, clamped between 0 and the
		// seek bar's max, and move the seek bar to match. At 7 of a maximum 7, volume up stays at
		// 7. Returning true consumes the key so the system does not change the volume a second
		// time.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			int volume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
			volume += 1;
			if (volume > volumeSeekBar.getMax()) {
				volume = volumeSeekBar.getMax();				
			}
			volumeSeekBar.setProgress(volume);
			audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION,
					volume,AudioManager.FLAG_PLAY_SOUND);
			return true;			
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			int volume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
			volume -= 1;
			if (volume < 0) {
				volume = 0;				
			}
			volumeSeekBar.setProgress(volume);
			audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION,
					volume,AudioManager.FLAG_PLAY_SOUND);			
			return true;						
		} else
			return super.onKeyDown(keyCode, event);		
	}

}
