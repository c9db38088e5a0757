/*
 * Reads a whole file from the app's private storage and decodes it as UTF-8. It returns an empty
 * string on any exception, such as a missing file.
 */
package com.lanlador.intelbus.cache;

import android.content.Context;

import java.io.FileInputStream;

import org.apache.http.util.EncodingUtils;

/**
 * @Type FileUtil
 */
public final class FileUtil {
    
    /**读文件
     * @param fileName
     * @param context
     * @return
     */
    public static String readFile(String fileName, Context context) {
        String result = "";
        try {
            FileInputStream inputStream = context.openFileInput(fileName);
            // The buffer is sized from available() and filled by a single read call.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            result = EncodingUtils.getString(buffer, "UTF-8");
            inputStream.close();
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

}
