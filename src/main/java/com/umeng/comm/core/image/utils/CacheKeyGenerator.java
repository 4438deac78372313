/*
 * Turns an image URL into a disk-cache key by hashing its UTF-8 bytes with MD5.
 */
package com.umeng.comm.core.image.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 由图片地址生成缓存的 key。DiskLruCache 的 key 须符合 [a-z0-9_-]{1,120}，因此取地址的 MD5 十六进制串。
 */
public final class CacheKeyGenerator {

    private CacheKeyGenerator() {
    }

    public static String generate(String url) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the value positive. toString(16) gives lowercase hex but drops
            // leading zeros, so keys can be shorter than 32 characters.
            return new BigInteger(1, md5).toString(16);
        } catch (NoSuchAlgorithmException e) {
            // This fallback may start with a minus sign, which is still among the allowed key
            // characters.
            return String.valueOf(url.hashCode());
        }
    }
}
