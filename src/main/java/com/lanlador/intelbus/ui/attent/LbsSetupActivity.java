/*
 * Lets the user set how a station alert fires: repeat days, alert type (ring, vibrate or both),
 * notification volume and trigger distance. onCreate picks the mode from the launch extras. A
 * station plus a line creates a new alert (mode 0), a BusAlarm under "fromAmend" edits an existing
 * one (mode 1), and an intent carrying both ends in mode 1. On confirm, onClick writes the record
 * to the local store, adds a distance fence, signals the shared service with code 2, and finishes
 * itself together with the activities registered as 114 and 115. The volume keys step the
 * notification volume and keep the seek bar in step.
 */
package com.lanlador.intelbus.ui.attent;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.cache.PinyinUtil;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.dao.LocalRecordDao;
import com.lanlador.intelbus.model.BusAlarm;
import com.lanlador.intelbus.model.BusLineInfo;
import com.lanlador.intelbus.model.StationDetail;
import com.lanlador.intelbus.ui.ExActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class LbsSetupActivity extends ExActivity implements View.OnClickListener {
    private RelativeLayout vibrateRow;
    private RelativeLayout ringRow;
    private RelativeLayout ringVibrateRow;
    private CheckBox ringCheck;
    private CheckBox vibrateCheck;
    private CheckBox ringVibrateCheck;
    private TextView typeText;
    private ImageView typeIcon;
    private EditText distanceInput;
    private Dialog typeDialog;
    private ImageView closeButton;

    // 声音控制
    private SeekBar volumeSeekBar;
    AudioManager audioManager;

    /**
     * 控制是从哪里进入该页面,0=直接点击站点进入 1=修改
     */
    private int sourceMode = -1;

    /**
     * 根据星期几自动设置闹铃
     */
    private CheckBox mondayCheck;
    private CheckBox tuesdayCheck;
    private CheckBox wednesdayCheck;
    private CheckBox thursdayCheck;
    private CheckBox fridayCheck;
    private CheckBox saturdayCheck;
    private CheckBox sundayCheck;

    private BusLineInfo busLine;

    private StationDetail busSite;

    /**
     * 1 = ring, 2 = vibrate, 3 = ring and vibrate; it starts at vibrate, or an amended alarm's type.
     */
    private int remindType = 2;

    private BusAlarm amendSite;

    private List selectedDays = new ArrayList();

    private AttentAlarmScheduler remindHelper;

    private LocalRecordDao dataManager;

    private SimpleDateFormat timeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    /**
     * 获取已经选中的星期信息
     */
    private String getRepeatDays() {
        // Reads only the checked state of the seven boxes. The tags set in onCreate play no part
        // here.
        StringBuffer sb = new StringBuffer();
        boolean monday = mondayCheck.isChecked();
        boolean tuesday = tuesdayCheck.isChecked();
        boolean wednesday = wednesdayCheck.isChecked();
        boolean thursday = thursdayCheck.isChecked();
        boolean friday = fridayCheck.isChecked();
        boolean saturday = saturdayCheck.isChecked();
        boolean sunday = sundayCheck.isChecked();
        // All seven days checked gives the single word "每天". Otherwise the checked names come out
        // in Monday-to-Sunday order, joined by commas; for example, Monday and Friday give
        // "周一,周五". onCreate reads these same strings back when amending, so the names must match
        // its dayNames array.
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
            String repeats = sb.toString();
            // Each name is appended with a comma after it, so the final comma is trimmed. With
            // nothing checked there is no comma to trim, and the result has no day names.
            if (repeats.endsWith(",")) {
                repeats = repeats.substring(0, repeats.lastIndexOf(","));
            }
            return repeats;
        }
    }

    /** The distance typed in, or null after telling the user that it is not a number. */
    private Float readDistance() {
        // Only a NumberFormatException is handled. Both confirm branches stop on null before
        // writing anything, so a bad value keeps the screen open and leaves the record unchanged.
        try {
            return Float.valueOf(distanceInput.getText().toString());
        } catch (NumberFormatException e) {
            UiEnvService.getInstance().showMessage(this, "请输入正确的提醒距离");
            return null;
        }
    }

    private void scaleView(View view, int displayWidth) {

        // Each day box becomes a 32 dp square with an 8 dp left margin, scaled by displayWidth /
        // 720, so a 720-pixel-wide screen keeps the plain dp size. The cast to int comes before
        // the multiply and divide: if 32 dp is 64 px and the width is 1080, the side is 64 * 1080
        // / 720 = 96.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) PinyinUtil.dpToPx(this, 32) * displayWidth / 720,
                (int) PinyinUtil.dpToPx(this, 32) * displayWidth / 720);
        params.setMargins((int) PinyinUtil.dpToPx(this, 8) * displayWidth / 720,
                0, 0, 0);
        view.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // Several views share each action. The dialog rows and their own check boxes both set the
        // type, and the type row and its icon both open the dialog.
        switch (v.getId()) {
            case R.id.title_backButton:// 返回按钮
                onBackPressed();
                break;
            case R.id.lbs_add_type_layout:
            case R.id.type_choice:// 提醒方式
                typeDialog.show();
                break;
            case R.id.close:// 关闭提醒方式
                typeDialog.dismiss();
                break;
            case R.id.ring_row:
            case R.id.vibrate_row:
            case R.id.ringvibrate_row:
                // Choosing one type unchecks the other two, so the three boxes act as a single
                // choice. remindType takes 1, 2 or 3 to match, and typeText shows the matching
                // label.
                switch (v.getId()) {
                    case R.id.ring_row:
                        ringCheck.setChecked(true);
                        vibrateCheck.setChecked(false);
                        ringVibrateCheck.setChecked(false);
                        remindType = 1;
                        typeText.setText("响铃");
                        break;
                    case R.id.vibrate_row:
                        ringCheck.setChecked(false);
                        vibrateCheck.setChecked(true);
                        ringVibrateCheck.setChecked(false);
                        remindType = 2;
                        typeText.setText("震动");
                        break;
                    case R.id.ringvibrate_row:
                        ringCheck.setChecked(false);
                        vibrateCheck.setChecked(false);
                        ringVibrateCheck.setChecked(true);
                        remindType = 3;
                        typeText.setText("响铃加震动");
                        break;
                    default:
                        break;
                }
                break;
            case R.id.type_ring:
            case R.id.type_vibrate:
            case R.id.type_ringvibrate:
                // Same effect as the rows above, for taps that land on the check boxes themselves.
                switch (v.getId()) {
                    case R.id.type_ring:
                        ringCheck.setChecked(true);
                        vibrateCheck.setChecked(false);
                        ringVibrateCheck.setChecked(false);
                        remindType = 1;
                        typeText.setText("响铃");
                        break;
                    case R.id.type_vibrate:
                        ringCheck.setChecked(false);
                        vibrateCheck.setChecked(true);
                        ringVibrateCheck.setChecked(false);
                        remindType = 2;
                        typeText.setText("震动");
                        break;
                    case R.id.type_ringvibrate:
                        ringCheck.setChecked(false);
                        vibrateCheck.setChecked(false);
                        ringVibrateCheck.setChecked(true);
                        remindType = 3;
                        typeText.setText("响铃加震动");
                        break;
                    default:
                        break;
                }
                break;
            case R.id.title_rightText:// 确定
                // When sourceMode is still -1 (neither extra was supplied), a confirm tap matches
                // no branch and does nothing.
                if (sourceMode == 0) {
                    String selected_days = getRepeatDays();
                    int mRemindType = remindType;
                    int mVolume = volumeSeekBar.getProgress();
                    // The distance is checked before any write. An unparseable entry leaves no
                    // record and no fence behind.
                    Float distance = readDistance();
                    if (distance == null) {
                        break;
                    }
                    // The record stores the distance as the raw text, while the fence below gets
                    // the parsed float. The station's longitude and latitude are stored as strings
                    // taken from its GIS coordinate.
                    long insertId = AppEnvService
                            .getInstance().localStore
                            .saveUpDownStationCare(
                                    String.valueOf(busLine.getLineId()),
                                    busLine.getLineName(),
                                    String.valueOf(busSite.getId()),
                                    busSite.getName(),
                                    selected_days, "", remindType,
                                    distanceInput.getText().toString(), "", "",
                                    "", mVolume, 2, String
                                            .valueOf(busSite.getGisCoord()
                                                    .getLon()), String
                                            .valueOf(busSite.getGisCoord()
                                                    .getLat()));
                    // Only a positive row id counts as saved, and the location alarm is added only
                    // after the record exists. The distance text is parsed as a float before
                    // saving.
                    if (insertId > 0) {
                        UiEnvService.getInstance().showMessage(this, "已关注 " + busSite.getName());
                        // The fence takes the station's latitude and longitude, the parsed
                        // distance, and a label made of the line name followed by the station
                        // name.
                        AppEnvService
                                .getInstance().database
                                .addNotifyFence(busSite.getGisCoord()
                                        .getLat(), busSite.getGisCoord()
                                        .getLon(), distance,
                                        busLine.getLineName()
                                                + busSite.getName());
                        // Signals the shared service with code 2, only after a successful save.
                        AppEnvService.getInstance().notifyError(2);

                        // 提醒到此为止，这个活动关闭
                        GoBackWorkLineQueryActivity activity1 = (GoBackWorkLineQueryActivity) UiEnvService
                                .getInstance().getActivity(
                                Integer.valueOf(114));
                        GoBackWorkBusSiteAttentActivity activity2 = (GoBackWorkBusSiteAttentActivity) UiEnvService
                                .getInstance()
                                .getActivity(
                                        Integer.valueOf(115));
                        // Each activity that UiEnvService returns for keys 114 and 115 is
                        // finished, and then this one too, so all the screens involved close after
                        // a save.
                        if (activity1 != null) {
                            activity1.finish();
                        }
                        if (activity2 != null) {
                            activity2.finish();
                        }
                        finish();
                    } else {
                        UiEnvService.getInstance().showMessage(this, "关注暂时出现问题 ");
                    }
                } else if (sourceMode == 1) {// 来自修改提醒状态
                    String selected_days = getRepeatDays();
                    int mRemindType = remindType;
                    int mVolume = volumeSeekBar.getProgress();
                    Float editDistance = null;
                    // Only an alert whose on/off value is 1 needs a valid distance, because only
                    // then is a fence added. For other alerts the distance text is still stored
                    // exactly as typed.
                    if (amendSite.getOnOff() == 1) {
                        editDistance = readDistance();
                        if (editDistance == null) {
                            break;
                        }
                    }
                    // Updates by line id and station id, so the edited alert keeps its key while
                    // its type, volume, days and distance change.
                    boolean result = dataManager.updateUpDownStationCare(
                            amendSite.getLineId(), amendSite.getStationId(), 2,
                            mRemindType, mVolume, selected_days, "", distanceInput.getText().toString());
                    if (result) {
                        if (amendSite.getOnOff() == 1) {
                            // editDistance is non-null here, because the same on/off test passed
                            // above and a null distance would have left the branch early.
                            AppEnvService
                                    .getInstance().database
                                    .addNotifyFence(Double.valueOf(amendSite
                                            .getLat()), Double
                                            .valueOf(amendSite.getLon()), editDistance,
                                            amendSite.getLineName()
                                                    + amendSite.getStationName());
                        }

                        UiEnvService.getInstance().showMessage(this, "修改成功");
                        AppEnvService.getInstance().notifyError(2);

                        // 关闭相关Activity
                        GoBackWorkLineQueryActivity activity1 = (GoBackWorkLineQueryActivity) UiEnvService
                                .getInstance().getActivity(
                                Integer.valueOf(114));
                        GoBackWorkBusSiteAttentActivity activity2 = (GoBackWorkBusSiteAttentActivity) UiEnvService
                                .getInstance()
                                .getActivity(
                                        Integer.valueOf(115));
                        if (activity1 != null) {
                            activity1.finish();
                        }
                        if (activity2 != null) {
                            activity2.finish();
                        }
                        finish();
                    } else {
                        UiEnvService.getInstance().showMessage(this, "修改暂时出现问题");
                    }
                }
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lbs_setting);

        // Both extras blocks read the same bundle. The amend block runs second, so an intent
        // carrying all three keys ends up in mode 1.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("bussite") && extras.containsKey("busline")) {
                this.busSite = (StationDetail) extras
                        .getSerializable("bussite");
                this.busLine = (BusLineInfo) extras.getSerializable("busline");
                sourceMode = 0;
            }
        }

        if (extras != null) {
            if (extras.containsKey("fromAmend")) {
                this.amendSite = (BusAlarm) extras
                        .getSerializable("fromAmend");
                sourceMode = 1;
            }
        }

        remindHelper = AttentAlarmScheduler.getInstance(this);

        mondayCheck = (CheckBox) findViewById(R.id.lbs_add_monday_check);
        // The tags start true for Monday to Friday and false for the weekend. What the confirm
        // path reads is the checked state.
        mondayCheck.setTag(true);
        mondayCheck.setOnClickListener(this);

        tuesdayCheck = (CheckBox) findViewById(R.id.lbs_add_tuesday_check);
        tuesdayCheck.setTag(true);
        tuesdayCheck.setOnClickListener(this);

        wednesdayCheck = (CheckBox) findViewById(R.id.lbs_add_wednesday_check);
        wednesdayCheck.setTag(true);
        wednesdayCheck.setOnClickListener(this);

        thursdayCheck = (CheckBox) findViewById(R.id.lbs_add_thursday_check);
        thursdayCheck.setTag(true);
        thursdayCheck.setOnClickListener(this);

        fridayCheck = (CheckBox) findViewById(R.id.lbs_add_friday_check);
        fridayCheck.setTag(true);
        fridayCheck.setOnClickListener(this);

        saturdayCheck = (CheckBox) findViewById(R.id.lbs_add_saturday_check);
        saturdayCheck.setTag(false);
        saturdayCheck.setOnClickListener(this);

        sundayCheck = (CheckBox) findViewById(R.id.lbs_add_sunday_check);
        sundayCheck.setTag(false);
        sundayCheck.setOnClickListener(this);

        // The screen width in pixels is passed to scaleView for each of the seven day boxes.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int displayWidth = dm.widthPixels;
        scaleView(mondayCheck, displayWidth);
        scaleView(tuesdayCheck, displayWidth);
        scaleView(wednesdayCheck, displayWidth);
        scaleView(thursdayCheck, displayWidth);
        scaleView(fridayCheck, displayWidth);
        scaleView(saturdayCheck, displayWidth);
        scaleView(sundayCheck, displayWidth);

        ImageView backBtn = (ImageView) findViewById(R.id.title_backButton);
        backBtn.setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText("提醒时间");
        ((TextView) findViewById(R.id.title_rightText)).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_rightText)).setText("确定");
        ((TextView) findViewById(R.id.title_rightText)).setTextColor(getResources().getColor(R.color.black_dark));

        volumeSeekBar = (SeekBar) findViewById(R.id.lbs_add_volume_seekbar);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // The seek bar runs from 0 to the notification stream's maximum and starts at its current
        // level, so its steps match the values that onKeyDown sets.
        int max_volume = audioManager
                .getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);

        volumeSeekBar.setMax(max_volume);
        int volume = audioManager
                .getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        volumeSeekBar.setProgress(volume);

        volumeSeekBar.setOnSeekBarChangeListener(volumeChangeListener);
        typeText = (TextView) findViewById(R.id.type_text);
        typeIcon = (ImageView) findViewById(R.id.type_choice);

        RelativeLayout typeLayout = (RelativeLayout) findViewById(R.id.lbs_add_type_layout);
        typeLayout.setOnClickListener(this);
        typeIcon.setOnClickListener(this);

        // The type dialog is built once and reused by show and dismiss. Touches outside it do not
        // close it.
        typeDialog = new Dialog(this, R.style.AttentDialog);
        View view = View.inflate(this, R.layout.attent_dialog_type, null);
        typeDialog.setContentView(view);
        typeDialog.setCanceledOnTouchOutside(false);

        ringRow = (RelativeLayout) view.findViewById(R.id.ring_row);
        vibrateRow = (RelativeLayout) view.findViewById(R.id.vibrate_row);
        ringVibrateRow = (RelativeLayout) view
                .findViewById(R.id.ringvibrate_row);
        ringCheck = (CheckBox) view.findViewById(R.id.type_ring);
        vibrateCheck = (CheckBox) view.findViewById(R.id.type_vibrate);
        ringVibrateCheck = (CheckBox) view.findViewById(R.id.type_ringvibrate);
        closeButton = (ImageView) view.findViewById(R.id.close);
        closeButton.setOnClickListener(this);
        ringRow.setOnClickListener(this);
        vibrateRow.setOnClickListener(this);
        ringVibrateRow.setOnClickListener(this);
        ringCheck.setOnClickListener(this);
        vibrateCheck.setOnClickListener(this);
        ringVibrateCheck.setOnClickListener(this);

        distanceInput = (EditText) findViewById(R.id.lbs_add_distance);
        // This is the default trigger distance, or an amended alarm's; the same text is later
        // passed to Float.valueOf.
        distanceInput.setText("100");
        // The amend values are applied after every view and listener exists, because the type step
        // reuses onClick on the matching dialog row.
        if (sourceMode == 1) {
            // An amended alarm opens with its stored days, alert type and distance.
            String[] dayNames = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
            // A day is checked when the stored text is "每天" or contains that day's name, which
            // reverses what getRepeatDays produces.
            CheckBox[] dayChecks = {mondayCheck, tuesdayCheck, wednesdayCheck, thursdayCheck, fridayCheck, saturdayCheck, sundayCheck};
            for (int i = 0; i < dayChecks.length; i++) {
                dayChecks[i].setChecked(amendSite.getWeekCareDay().equals("每天") || amendSite.getWeekCareDay().contains(dayNames[i]));
            }
            // getAlamWay must return 1, 2 or 3: it indexes the ring, vibrate or ring-and-vibrate
            // row. Calling onClick on that row sets the three boxes, remindType and the label
            // exactly as a tap would.
            onClick(view.findViewById(new int[] {R.id.ring_row, R.id.vibrate_row, R.id.ringvibrate_row}[amendSite.getAlamWay() - 1]));
            distanceInput.setText(amendSite.getDistance());
        }
        // Moves the cursor to the end of the text, which is either "100" or the amended distance.
        distanceInput.setSelection(distanceInput.getText().toString().length());

        // dataManager is assigned last, but it is read only in the confirm branch of onClick,
        // which can run only after onCreate returns.
        dataManager = AppEnvService.getInstance().localStore;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the volume keys keeps the default volume handling from also acting on
        // the press. Other keys go to the superclass.
        boolean consumed = true;
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            int progress = audioManager
                    .getStreamVolume(AudioManager.STREAM_NOTIFICATION);
            // Steps from the stream's current level rather than from the seek bar. For example,
            // level 5 with a maximum of 7 becomes 6, and at 7 it stays at 7.
            progress++;
            if (progress > volumeSeekBar.getMax()) {
                progress = volumeSeekBar.getMax();
            }
            volumeSeekBar.setProgress(progress);
            // Flag 4 is AudioManager.FLAG_PLAY_SOUND, so a sound may play as the level changes.
            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION,
                    progress, 4);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            int progress = audioManager
                    .getStreamVolume(AudioManager.STREAM_NOTIFICATION);
            progress--;
            // Clamped at 0, so pressing volume down at silence leaves the stream silent.
            if (progress < 0) {
                progress = 0;
            }
            volumeSeekBar.setProgress(progress);
            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION,
                    progress, 4);
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    /**
     * Created during field initialization, which runs before onCreate, so it already exists when
     * onCreate attaches it to the seek bar.
     */
    private SeekBar.OnSeekBarChangeListener volumeChangeListener = new LbsSetupVolumeListener(
            this);

}
