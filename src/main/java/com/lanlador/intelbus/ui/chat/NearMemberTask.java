/*
 * Fetches nearby users for one coordinate off the UI thread and, on success, hands the list to the
 * activity's adapter. Failures are passed with their code and message to UiEnvService's shared
 * error handler.
 */
package com.lanlador.intelbus.ui.chat;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model2.GisCoord;
import com.lanlador.intelbus.response.UsersResult;

final class NearMemberTask extends LoadingTask
{
	final NearMemberActivity nearActivity;

	public NearMemberTask(final NearMemberActivity nearActivity, Activity activity) {
		super(activity);
		this.nearActivity = nearActivity;
	}

	@Override
	public final void onSuccess( Object result )
	{
		UsersResult userResult = (UsersResult)result;
		if( userResult.isSuccess() ){
			nearActivity.adapter.setList( userResult.getUsers() );
		}else{
			UiEnvService.getInstance().handleErrorCode( activity, userResult.getResultCode(), userResult.getResultCodeMsg() );
		}
	}

	@Override
	public final Object doInBackground( Object... params )
	{
		// The task must be executed with a GisCoord array; only its first element is used, with
		// the activity's limit and pageSize as paging arguments.
		GisCoord coord = ( (GisCoord[]) params )[0];
		return nearActivity.api.getNearbyPersons( coord, nearActivity.limit, nearActivity.pageSize );
	}
}
