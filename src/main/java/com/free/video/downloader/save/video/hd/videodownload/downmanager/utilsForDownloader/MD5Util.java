/*
 * Computes the MD5 digest of a string and renders it as a lowercase hex string with two characters
 * per byte. On any failure it returns an empty string.
 */
package com.free.video.downloader.save.video.hd.videodownload.downmanager.utilsForDownloader;

import java.security.MessageDigest;

/**
 * MD5工具类
 */

public class MD5Util {
    public static String getMD5ByStr(String str) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // The bytes use the platform default charset, so non-ASCII input can hash differently
            // across platforms.
            messageDigest.update(str.getBytes());
            byte[] bytes = messageDigest.digest();
            return bytesToHexString(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();
        if (src == null || src.length <= 0) {
            return "";
        }

        for (byte b : src) {
            // Masking turns a negative byte into 0 to 255; for example, -1 becomes 255 and prints
            // as "ff".
            int tmp = b & 0xff;
            String hexStr = Integer.toHexString(tmp);
            // A byte such as 10 gives "a" and is padded to "0a", which keeps the output at two
            // characters per byte.
            if (hexStr.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hexStr);
        }

        return stringBuilder.toString();
    }
}
