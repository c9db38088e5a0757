/*
 * Scans QR codes with the camera. CameraManager opens the camera on the preview surface,
 * CaptureHandler drives decoding, and ViewfinderView draws the frame. The camera opens in onResume
 * if the surface exists, otherwise in surfaceCreated. onPause quits the handler and closes the
 * camera, so the cycle repeats on each resume. A Result passed to handleDecodeResult may beep and
 * vibrate, then handleScanText checks the text for a 19-character red packet id.
 */
package com.lanlador.intelbus.ui.mine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.zxing.Result;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.widget.zxing.camera.CameraManager;
import com.lanlador.intelbus.widget.zxing.decoding.CaptureHandler;
import com.lanlador.intelbus.widget.zxing.decoding.InactivityTimer;
import com.lanlador.intelbus.widget.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

/**
 * 这个activity打开相机扫描二维码，扫描成功后处理扫描结果
 */
public class QRScanActivity extends Activity implements SurfaceHolder.Callback,
		View.OnClickListener {

	/**
	 * Non-null only between a successful initCamera and the next onPause. getHandler therefore
	 * returns null while paused or after the camera failed to open.
	 */
	private CaptureHandler captureHandler;
	private ViewfinderView viewfinderView;
	/**
	 * Tracks whether the preview surface exists, so onResume can open the camera at once instead
	 * of waiting for surfaceCreated; surfaceDestroyed resets it.
	 */
	private boolean hasSurface;
	private Vector decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;

	ProgressDialog progressDialog;
	Bitmap bitmap;

	private Handler resultHandler = new QRScanHandler(this);

	/**
	 * Static package-level route into the private handleScanText for other classes in this
	 * package.
	 */
	static void handleScanResult(QRScanActivity activity, String result) {
		activity.handleScanText(result);
	}

	public final ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public final Handler getHandler() {
		return captureHandler;
	}

	public final void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_qrscan);

		// 初始化 CameraManager
		CameraManager.init(getApplication());

		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		((Button) findViewById(R.id.return_btn)).setOnClickListener(this);

		// Starts false so the first onResume registers the surface callback instead of opening the
		// camera.
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_btn:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// surface已存在，直接初始化camera
			initCamera(surfaceHolder);
		} else {
			// 等待surfaceCreated()来初始化camera
			surfaceHolder.addCallback(this);
			// The push-buffer type is required for camera preview on older Android versions and
			// ignored on newer ones.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// Reset on each resume; CaptureHandler receives these nulls when initCamera creates it.
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Silent and vibrate ringer modes both turn the beep off; vibration stays enabled in
		// either case.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		// The decode handler is stopped before the camera closes, and nulled so the next
		// initCamera builds a fresh one.
		if (captureHandler != null) {
			captureHandler.quit();
			captureHandler = null;
		}
		CameraManager.getInstance().closeCamera();
	}

	@Override
	public void onDestroy() {
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		// An IOException or RuntimeException from opening the camera ends here with no handler, so
		// no decoding runs until a later resume succeeds.
		try {
			CameraManager.getInstance().openCamera(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (captureHandler == null) {
			captureHandler = new CaptureHandler(this, decodeFormats,
					characterSet);
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// Keeps a second surfaceCreated from opening the camera twice.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	/**
	 * 当解码完后被调用
	 */
	public final void handleDecodeResult(Result result) {
		inactivityTimer.onActivity();

		// mediaPlayer is null when beeping was off at setup or preparation failed, so this check
		// covers both.
		if (this.playBeep && this.mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (this.vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(200);
		}
		handleScanText(result.getText());
	}

	private void initBeepSound() {
		if (playBeep && mediaPlayer == null) {
			// Makes the volume keys control the music stream that the beep plays on.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				// The offset and length pick the beep out of the packaged resource, since the
				// descriptor can span more than that one file.
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				// Plays at a tenth of full volume on both channels.
				mediaPlayer.setVolume(0.1f, 0.1f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// Dropping the player turns the beep off. Because mediaPlayer is null again,
				// initBeepSound retries on the next resume.
				mediaPlayer = null;
			}
		}
	}

	/**
	 * 当媒体文件播放完毕会触发回调
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new QRBeepCompletionListener(
			this);

	/**
	 * Empty or null text shows 扫描失败. Text containing packets_id? has every occurrence removed, and
	 * what remains must be exactly 19 characters. For example, abpackets_id?123 leaves ab123,
	 * length 5, which shows the invalid-number toast. Text without the marker gets no response.
	 */
	private void handleScanText(String result) {
		if (TextUtils.isEmpty(result)) {
			Toast.makeText(this, "扫描失败！", Toast.LENGTH_SHORT).show();
		} else {
			// 判断是否包含packets_id
			if (result.contains("packets_id?")) {
				// 判断红包编号的合法性
				String packetsId = result.replace("packets_id?", "");
				int packetsIdLength = packetsId.length();
				if (packetsIdLength == 19) {
					Bundle bundle = new Bundle();
					bundle.putString("packets_id", packetsId);
				} else {
					Toast.makeText(this, "输入的红包编号不合法！", Toast.LENGTH_SHORT)
							.show();
				}
			}
		}
	}
}
