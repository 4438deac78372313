/*
 * Builds the MD5 digest of a string and returns it as lowercase hexadecimal, two characters per
 * byte. The digest is taken over the string's bytes in the platform default charset.
 */
package com.weltazo.point.util;

import java.security.MessageDigest;

public class Md5Util {

    /** 用于将字节转换位16进制字节表示的派遣。 **/
    private static final String HEX_DIGITS[] = {
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b",
            "c", "d", "e", "f"
    };

    /**
     * 根据字节获取对应的字符串。
     *
     * @param b 一个字节。
     * @return 16进制的字符串对应转移。
     */
    private static String byteToHex(byte b) {
        int n = b;
        // Java bytes are signed, so adding 256 maps -128..-1 onto 128..255. For example, -1
        // becomes 255, which is "ff", and 10 becomes "0a".
        if (n < 0)
            n += 256;
        int d0 = n / 16;
        int d1 = n % 16;

        return HEX_DIGITS[d0] + HEX_DIGITS[d1];
    }

    /**
     * 将字节流转换成对应的字符串。
     *
     * @param b 字节流。
     * @return 字节流转换为对应的字符串。
     */
    public static String toHex(byte[] b) {
        // Each byte adds exactly two characters, so a 16-byte MD5 digest gives 32 characters.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            sb.append(byteToHex(b[i]));
        }
        return sb.toString();
    }

    /**
     * 将字符窜转换位MD5!
     * @param s 字符窜。
     * @return md5值。
     */
    public static String md5(String s) {
        String r = null;
        try {
          // A null argument makes this constructor throw, so the catch leaves r as null and the
          // method returns null.
          r = new String(s);
          MessageDigest messageDigest = MessageDigest.getInstance("MD5");
          r = toHex(messageDigest.digest(r.getBytes()));
        } catch (Exception e) {}
        return r;
     }

}
