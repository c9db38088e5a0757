/*
 * Queries transfer plans off the UI thread for the result activity. doInBackground passes the
 * activity's start and end names and coordinates, together with the account's city name, to the
 * network client. onSuccess either fills the result adapter and makes the list visible, or hands
 * the result code and message to the shared error handler. The activity fields are read when the
 * task runs, so they must be set before execute is called.
 */
package com.lanlador.intelbus.ui.transfer;

import android.app.Activity;
import android.view.View;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.response.PlansResult;

//查询方案的异步任务
final class TransferFilterQueryTask extends LoadingTask {
  final TransferFilterResultActivity resultActivity;

  public TransferFilterQueryTask(TransferFilterResultActivity resultactivity, Activity activity) {
    super(activity);
    resultActivity = resultactivity;
  }

  @Override
  public final void onSuccess(Object obj) {
    PlansResult routeResult = (PlansResult) obj;
    // On failure the list keeps its previous contents and visibility; only the error handler runs.
    if (routeResult.isSuccess()) {
      resultActivity.resultAdapter.setList(routeResult.getPlans());
      resultActivity.resultListView.setVisibility(View.VISIBLE);
    } else {
      UiEnvService.getInstance().handleErrorCode(activity, routeResult.getResultCode(),
        routeResult.getResultCodeMsg());
    }
  }

  @Override
  public final Object doInBackground(Object... aobj) {
    AppEnvService.getInstance().accountInfo.getCityName();
    return resultActivity.netClient.queryLine(resultActivity.startName, resultActivity.startCoord,
      resultActivity.endName, resultActivity.endCoord,
      AppEnvService.getInstance().accountInfo.getCityName());
  }
}
