/*
 * Builds an invitation for the signed-in member. A registration URL from AppEnvService is rendered
 * as a QR code, saved as a JPEG and shown on screen. Tapping share passes it to OnekeyShare with
 * text and a title. The share fields are static, so the latest onCreate's values are seen by every
 * instance. initViews runs twice in onCreate, and only the second call sees the shareUrl built for
 * this launch.
 */
package com.lanlador.intelbus.ui.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alex.framework.onekeyshare.OnekeyShare;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.ui.ExActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 分享给好友
 */
public class ShareFriendsActivity extends ExActivity implements View.OnClickListener {
	private OnekeyShare oneKeyShare = new OnekeyShare();
	/**
	 * 二维码的路径
	 */
	public static String qrImagePath;
	/**
	 * 分享的Url
	 */
	public static String shareUrl;
	public static String shareTitle;
	public static String shareText;
	public static String appName;

	public ImageView qrImageView;

	/**
	 * Encodes the URL at a requested 200 by 200 and copies the matrix into ARGB pixels: black for
	 * set modules, white otherwise. Returns null when encoding throws WriterException.
	 */
	private static Bitmap createQrBitmap(String url) {
		try {
			// 图像数据转换，使用了矩阵转换
			BitMatrix bitMatrix = new QRCodeWriter().encode(url,
					BarcodeFormat.QR_CODE, 200, 200);
			// Width and height are read back from the matrix rather than assumed to be 200.
			int width = bitMatrix.getWidth();
			int height = bitMatrix.getHeight();
			int[] pixels = new int[width * height];
			// 下面这里按照二维码的算法，逐个生成二维码的图片，
			// 两个for循环是图片横列扫描的结果
			for (int y = 0; y < width; y++) {
				for (int x = 0; x < height; x++) {
					// y is the column and x the row, so each pixel lands at row times width plus
					// column. With width 200, column 3 of row 5 goes to index 1003.
					if (bitMatrix.get(y, x)) {
						pixels[x * width + y] = 0xff000000;
					} else {
						pixels[x * width + y] = 0xffffffff;
					}

				}
			}
			// 生成二维码图片的格式，使用ARGB_8888
			Bitmap bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return null;

	}

	private void initViews() {
		ImageView imageView = (ImageView) findViewById(R.id.return_icon);
		imageView.setOnClickListener(this);
		((TextView) findViewById(R.id.return_title)).setText("分享");
		TextView shareButton = (TextView) findViewById(R.id.invite_share);
		shareButton.setOnClickListener(this);
		qrImageView = (ImageView) findViewById(R.id.invite_image);
		try {
			// The directory comes from com.mob.tools.b.i.a. The image name is fixed as
			// member_extend.jpg inside it, so each run rewrites the same file.
			String cachePath = com.mob.tools.b.i.a(this, null);
			qrImagePath = cachePath + "/member_extend.jpg";
			Bitmap bitmap = createQrBitmap(shareUrl);
			if (bitmap != null) {
				File imgFile = new File(qrImagePath);
				if (!imgFile.exists()) {
					imgFile.createNewFile();
				}
				FileOutputStream fos = new FileOutputStream(imgFile);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

				fos.flush();
				fos.close();
			}
			System.out.println(bitmap + "bitmap.....");
			// Receives null when encoding failed, which leaves the image view empty.
			qrImageView.setImageBitmap(bitmap);
		} catch (Throwable t) {
			t.printStackTrace();
			qrImagePath = "";
		}
	}

	@Override
	public void onClick(View view) {
		// Two independent checks; a view id matches at most one of them.
		if (view.getId() == R.id.invite_share) {
			// 分享应用
			oneKeyShare.setTitle(appName);
			oneKeyShare.setTitleUrl(shareUrl);
			oneKeyShare.setUrl(shareUrl);
			oneKeyShare.setText(shareText);
			oneKeyShare.setComment(shareText);
			oneKeyShare.setImagePath(qrImagePath);

			oneKeyShare.setSilent(false);
			oneKeyShare.setShareFromQQAuthSupport(false);

			oneKeyShare.setSite(appName);
			oneKeyShare.setSiteUrl("http://mob.com");
			oneKeyShare.setDialogMode();
			oneKeyShare.disableSSOWhenAuthorize();
			oneKeyShare.show(this);
		}
		if (view.getId() == R.id.return_icon) {
			onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_friends);
		initViews();
		// websiteUrl serves as the format string, with memberId and clientCode filling its
		// placeholders in that order.
		shareUrl = String.format(AppEnvService.getInstance().websiteUrl,
				AppEnvService.getInstance().accountInfo.getMemberId(),
				AppEnvService.getInstance().clientCode);
		// Joins 您的好友, the member name, 邀请您体验 and the app name: your friend (name) invites you to
		// try (app).
		shareTitle = "您的好友"
				+ AppEnvService.getInstance().accountInfo.getName() + "邀请您体验"
				+ getResources().getString(R.string.app_name);
		shareText = shareTitle + "，注册地址是" + shareUrl;
		appName = getString(R.string.app_name);
		// Runs again now that shareUrl is set, regenerating the QR image and file from this
		// launch's URL.
		initViews();
	}
}
