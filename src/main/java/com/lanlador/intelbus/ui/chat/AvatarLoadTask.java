/*
 * Downloads a friend's avatar off the UI thread and shows it in the owning FriendsInfoActivity's
 * avatarView. Only the first string given to execute is used, and the image is cached under the
 * app's image directory.
 */
package com.lanlador.intelbus.ui.chat;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.lanlador.intelbus.cache.PinyinUtil;
import com.lanlador.intelbus.core.AppEnvService;

final class AvatarLoadTask extends AsyncTask {
  final FriendsInfoActivity activity;

  AvatarLoadTask(FriendsInfoActivity activity) {
    this.activity = activity;
  }
  
  /**
   * 后台异步下载好友头像
   */
  @Override
  public final Object doInBackground(Object[] params) {
    String[] url = (String[]) params;
    String cacheDir = AppEnvService.getInstance().imageDir;
    String photoDir = AppEnvService.getInstance().bigImageDir;
    return PinyinUtil.loadBitmap(url[0], cacheDir);
  }

  /**
   * 显示下载好的头像
   * 
   * @param result Bitmap
   */
  @Override
  protected final void onPostExecute(Object result) {
    Bitmap bitmap = (Bitmap) result;
    super.onPostExecute(bitmap);
    // A null bitmap leaves whatever image the view already shows.
    if (bitmap != null) {
      activity.avatarView.setImageBitmap(bitmap);
    }
  }
}
