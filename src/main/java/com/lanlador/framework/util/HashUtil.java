package com.lanlador.framework.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具：MD5，结果为小写十六进制字符串
 */
public final class HashUtil {

    private HashUtil() {
    }

    /**
     * MD5 of the bytes as lower-case hex (32 characters); used for the request sign.
     */
    public static String hexDigest(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stable name for the bytes (device id, cache file names): the same MD5 hex as hexDigest.
     */
    public static String hash(byte[] data) {
        return hexDigest(data);
    }
}
