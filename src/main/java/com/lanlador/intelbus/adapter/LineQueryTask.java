/*
 * Looks up a member by phone number off the main thread through the network client. On success it
 * opens the activity that UiEnvService maps to code 42, passing a bundle with type 1, the
 * phone-match search code and the found user. Otherwise it hands the result code and message to
 * UiEnvService's error handler.
 */
package com.lanlador.intelbus.adapter;

import android.app.Activity;
import android.os.Bundle;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.UserInfo;
import com.lanlador.intelbus.types.SearchType;

/**
 * 
 * 类描述：查询异步任务
 */
final class LineQueryTask extends LoadingTask
{

	/**
	 * 构造器
	 * 
	 * @param owner
	 * @param activity
	 */
	public LineQueryTask(final PhoneContactAdapter owner,
			final Activity activity)
	{
		super(activity);
		this.owner = owner;
	}

	@Override
	public final void onSuccess(final Object result)
	{
		// The result is cast to UserInfo, and its success flag selects the branch.
		UserInfo user = (UserInfo) result;
		if (user.isSuccess())
		{
			Bundle bundle = new Bundle();
			bundle.putInt("type", 1);
			bundle.putInt("add_type", SearchType.TYPE_MATCH_PHONE_MAIL_LIST.getCode());
			bundle.putSerializable("user", user);
			UiEnvService.startActivity(42, bundle);

		}
		else
		{
			UiEnvService.handleErrorCode(activity, user.getResultCode(),
					user.getResultCodeMsg());
		}
	}

	@Override
	public final Object doInBackground(final Object... params)
	{
		// The parameters are cast to String[], and only the first element is used as the phone
		// number.
		String[] names = (String[]) params;
		String phone = names[0];
		AppEnvService app = AppEnvService.getInstance();
		Object result = app.netClient.queryMemberByPhone(phone);
		return result;
	}

	final PhoneContactAdapter owner;
}
