/*
 * Routes clicks on a filter screen. Back closes the activity. Save starts a search, but only when
 * the input is non-empty. Any other clicked view is treated as a TextView, and its label decides
 * the outcome: the favourites entry ("我的收藏") starts a data load, the "更多" (more) entry is ignored,
 * and any other label becomes the search text.
 */
package com.lanlador.intelbus.ui.transfer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.UiEnvService;

final class FilterClickListener implements View.OnClickListener {
  final FilterActivity activity;

  FilterClickListener(FilterActivity filteractivity) {
    activity = filteractivity;
  }

  @Override
  public final void onClick(View view) {
    if (view.getId() == R.id.back) {
      activity.finish();
    } else if (view.getId() == R.id.save) {
      // Only a zero-length input is blocked with the toast; text made only of spaces still passes
      // to the search.
      if (activity.searchInput.getText().toString().length() <= 0) {
        UiEnvService.getInstance().showToast(activity, "搜索框不能为空！");
      } else {
        new SearchTask(activity, activity).execute();
      }
    } else {
      TextView textView = (TextView) view;
      if ("我的收藏".equals(textView.getText())) {
        Bundle bundle = new Bundle();
        if (activity.filterType == 1) {
          bundle.putInt("type", 0);
        } else if (activity.filterType == 2) {
          bundle.putInt("type", 1);
        }
        new DataLoadTask(activity, activity).execute();
      } else if (!"更多".equals(textView.getText())) {
        activity.searchInput.setText(textView.getText());
        activity.searchButton.performClick();
      }
    }
  }
}
