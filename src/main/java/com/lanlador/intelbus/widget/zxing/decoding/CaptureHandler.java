package com.lanlador.intelbus.widget.zxing.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lanlador.intelbus.ui.mine.QRScanActivity;
import com.lanlador.intelbus.widget.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Runs a scan: starts the preview, decodes preview frames one at a time on a worker thread, and
 * hands the first code read to the activity. A frame without a code asks for the next one.
 */
public final class CaptureHandler extends Handler {

	private static final int DECODE = 1;
	private static final int DECODE_SUCCEEDED = 2;
	private static final int DECODE_FAILED = 3;
	private static final int QUIT = 4;

	private final QRScanActivity activity;
	private final HandlerThread decodeThread;
	private final Handler decodeHandler;
	private final MultiFormatReader reader = new MultiFormatReader();
	private boolean running;

	/**
	 * decodeFormats holds BarcodeFormats to look for (null: QR codes); characterSet is the text
	 * encoding to assume (null: guess).
	 */
	public CaptureHandler(QRScanActivity activity, Vector decodeFormats, String characterSet) {
		this.activity = activity;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		Vector formats = decodeFormats;
		if (formats == null || formats.isEmpty()) {
			formats = new Vector();
			formats.add(BarcodeFormat.QR_CODE);
		}
		hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);

		decodeThread = new HandlerThread("qr-decode");
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == DECODE) {
					decode((byte[]) msg.obj, msg.arg1, msg.arg2);
				} else if (msg.what == QUIT) {
					getLooper().quit();
				}
			}
		};
		running = true;
		CameraManager.getInstance().startPreview();
		requestNextFrame();
		activity.drawViewfinder();
	}

	/** Runs on the worker thread. */
	private void decode(byte[] data, int width, int height) {
		Result result = null;
		try {
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
					width, height, false);
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			// no code in this frame
		} finally {
			reader.reset();
		}
		if (result != null) {
			obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
		} else {
			obtainMessage(DECODE_FAILED).sendToTarget();
		}
	}

	@Override
	public void handleMessage(Message msg) {
		if (!running) {
			return;
		}
		if (msg.what == DECODE_SUCCEEDED) {
			running = false;
			activity.handleDecodeResult((Result) msg.obj);
		} else if (msg.what == DECODE_FAILED) {
			requestNextFrame();
		}
	}

	private void requestNextFrame() {
		CameraManager.getInstance().requestPreviewFrame(decodeHandler, DECODE);
	}

	/** Stops the preview and the worker thread. */
	public void quit() {
		running = false;
		CameraManager.getInstance().stopPreview();
		decodeHandler.sendEmptyMessage(QUIT);
		try {
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			// continue
		}
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}
}
