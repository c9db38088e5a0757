/*
 * Edit form for the profile. onCreate binds the birthday row, gender row and save button to
 * listener objects that each receive this activity. It then seeds the birthday, gender, email and
 * nickname fields from the shared AppEnvService account record. parseGender turns a gender label
 * back into the numeric sex code that the display code maps to text.
 */
package com.lanlador.intelbus.ui.mine;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.net.BusApiClient;
import com.lanlador.intelbus.ui.ExActivity;
import com.lanlador.intelbus.widget.wheelview.WheelDatePicker;
import com.lanlador.intelbus.widget.wheelview.WheelView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MineInfoEditActivity extends ExActivity {
	WheelDatePicker wheelAdapter;
	//选择生日
	WheelView wheelView;
	TextView birthdayText=null;
	//选择性别
	TextView genderText=null;
	private WheelView picker = null;
	private int[] pickerValues = new int[] {0, 1, 2};
	//保存按钮
	private TextView saveView;
	//昵称输入框
	EditText nicknameEdit;
	//电子邮箱输入框
	EditText emailEdit;
	//选择生日按钮
	private RelativeLayout birthdayRow;
	//选择性别按钮
	private RelativeLayout genderRow;
	
	private PopupWindow popupWindow = null;
	
	/**
	 * Each instance creates its own BusApiClient instead of reading the shared
	 * AppEnvService.netClient that MineInfoActivity and MineLaberEditActivity use.
	 */
	ApiClient netClient = new BusApiClient();
	
	
	
	/*日期格式化类*/
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	
	/**
	 * Maps 男 to 1 and 女 to 2; null, empty or any other text gives 3. The display in onCreate and
	 * in MineInfoActivity shows 3 as 未知, so 1 round-trips as 1 and "未知" returns 3.
	 */
	public static int parseGender(String genderString) {
		int value = 3;
		
		if(genderString != null && !"".equals(genderString)) {
			if(genderString.equals("男")) {
				value = 1;
			}else {
				if(genderString.equals("女")) {
					value = 2;
				}
			}
		}
		
		return value;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.activity_mine_info_edit);
		
		((TextView) findViewById(R.id.top_title_text_tv)).setText("个人资料编辑");
		((ImageView) findViewById(R.id.top_back_iv)).setOnClickListener(new MineInfoEditBackClick(this));
		
		birthdayText=(TextView) findViewById(R.id.birthday_edit_tv);
		
		birthdayRow=(RelativeLayout) findViewById(R.id.birthday_edit_row);
		
		genderRow=(RelativeLayout) findViewById(R.id.gender_edit_row);
		
		saveView=(TextView) findViewById(R.id.account_info_edit_confirm_bt);

		// The nickname field is seeded from getNickname, whereas MineInfoActivity shows getName in
		// its nickname row.
		nicknameEdit=(EditText) findViewById(R.id.nickname_edit_et);
		
		// The email field is seeded from the account remark, the same value MineInfoActivity shows
		// in its name row.
		emailEdit=(EditText) findViewById(R.id.email_edit_et);
		
		// Seeding after the listeners: a null birthday falls back to today's date built by hand.
		// The month is made 1-based with no zero padding (March 5 becomes ...-3-5), unlike the
		// yyyy-MM-dd pattern of dateFormat. A null remark or nickname shows as empty text.
		genderText=(TextView) findViewById(R.id.gender_edit_tv);
		
		//选择生日监听器
		birthdayRow.setOnClickListener(new BirthdayPickClick(this));
		//选择性别监听器
		genderRow.setOnClickListener(new GenderPickClick(this));
		//保存按钮监听器
		saveView.setOnClickListener(new SaveConfirmClick(this));
		
		//设置生日edittext的初始值
		birthdayText.setText(AppEnvService.getInstance().accountInfo.getBirthday()==null?String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+"-"+String.valueOf(Calendar.getInstance().get(Calendar.MONTH)+1)+"-"+String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)):AppEnvService.getInstance().accountInfo.getBirthday());
		//设置性别edittext的初始值
		genderText.setText(AppEnvService.getInstance().accountInfo.getSex() == 1 ? "男" : AppEnvService.getInstance().accountInfo.getSex() == 2 ? "女" : "未知");
		//设置电子邮箱edittext的初始值
		emailEdit.setText(AppEnvService.getInstance().accountInfo.getRemark()!=null?AppEnvService.getInstance().accountInfo.getRemark():"");
		//设置昵称edittext的初始值
		nicknameEdit.setText(AppEnvService.getInstance().accountInfo.getNickname()!=null?AppEnvService.getInstance().accountInfo.getNickname():"");
		
	}

	/************************************************************
	 * #9 Lifecycle Overrides
	 ************************************************************/

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
