// Stand-in for MobTools' obfuscated resource helper (com.mob.tools.b.i): a(context, category)
// gives the cache directory path (the app's cache dir, or a sub-directory named category).
package com.mob.tools.b;

import android.content.Context;

import java.io.File;

public class i {

	public static String a(Context context, String category) {
		File dir = category == null ? context.getCacheDir() : new File(context.getCacheDir(), category);
		dir.mkdirs();
		return dir.getAbsolutePath();
	}
}
