/*
 * Holds application-wide settings as mutable public fields, created only through a subclass or
 * from within this package.
 */
package com.lanlador.framework.env;

import android.app.Application;
import android.os.Environment;

import java.io.File;

public class AppConfig {

	public Application app;
	public String rootDir = "/com.package";
	/**
	 * The directory paths are built from rootDir once, at construction. For example, imageDir
	 * becomes "/com.package/IMAGE". Assigning rootDir later does not update these four paths.
	 */
	public String imageDir = rootDir + "/IMAGE";
	public String bigImageDir = rootDir + "/BIGIMAGE";
	public String infoDir = rootDir + "/INFO";
	public String uploadDir = rootDir + "/UPLOAD";
	public final String apkMimeType = "application/vnd.android.package-archive";
	/**
	 * Concatenates "/data", the data directory's absolute path and "com.package/hope.db". With the
	 * usual /data data directory, this gives /data/data/com.package/hope.db.
	 */
	public String dbPath = (new StringBuilder()).append("/data")
			.append(Environment.getDataDirectory().getAbsolutePath())
			.append(File.separator).append("com.package").append(File.separator)
			.append("hope.db").toString();

	public final String serverHost = "m.host.example";
	public String serverUrl;
	public final int serverPort = 80;
	public int updateState = 0;
	public String versionName = "1.0.0";
	public String platform = "Android";
	public String token = "";
	public String deviceId = "";
	public String channel = "";
	public int dpi = 320;

	protected AppConfig() {
	}
}
