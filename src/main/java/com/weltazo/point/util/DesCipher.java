/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding over a fixed IV, passing
 * ciphertext as Base64 text through Base64Codec. encrypt keys the cipher with the input string
 * itself, while decrypt uses the KEY constant. Both public methods swallow every exception and
 * return an empty string on failure. reencryptUrlSafe maps '-' and '*' back to '+' and space,
 * decrypts, encrypts again, and then swaps the characters back.
 */
package com.weltazo.point.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {

	private static final String KEY = "CHANGEME";
	private static final byte[] IV = { 1, 2, 3, 4, 5, 6, 7, 8 };// 初始化向量

	// DES 加密算法;加密模式：CBC

	private static String encryptWithKey(String str, String key)
			throws Exception {
		IvParameterSpec iv = new IvParameterSpec(IV);
		// DES takes the first 8 bytes of the key
		SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), 0, 8, "DES");
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

		return Base64Codec.encode(cipher.doFinal(str.getBytes()));

	}

	private static String decryptWithKey(String str, String key)
			throws Exception {
		byte[] raw = Base64Codec.decode(str);
		IvParameterSpec iv = new IvParameterSpec(IV);
		SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "DES");
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
		byte[] decrypted = cipher.doFinal(raw);

		return new String(decrypted);
	}

	// encrypts using the input itself as the key
	public static String encrypt(String str) {
		// An input shorter than 8 bytes makes the 8-byte SecretKeySpec throw, so encrypt("abc")
		// returns "" rather than ciphertext; a null input ends the same way.
		String result = "";
		try {
			String skey = str;
			result = encryptWithKey(str, skey);

		} catch (Exception e) {
		}

		return result;
	}

	public static String decrypt(String str) {

		String result = "";
		// Inputs rejected by StringUtils.isAnyBlank return "" without trying to decode.
		if (StringUtils.isAnyBlank(str)) {
			return result;
		}
		try {
			String sKey = KEY;
			result = decryptWithKey(str, sKey);
		} catch (Exception e) {
		}

		return result;

	}

	/**
	 * It is not a main method, so it runs only when called; it prints one encrypt and one decrypt
	 * result to standard output.
	 */
	public static void sampleTest(String[] args) {

		System.out
				.println(DesCipher
						.encrypt("http://203.0.113.10:82/audio_file/462/18733.mp3"));
		System.out
				.println(DesCipher
						.decrypt("yTVzwIT7TobQDaMunJS88PeUs6os0qMAtFzltb6L314Vb4LuOblY3PN5MDoE R+OgTcUgERj/8JQ="));

	}

	/**
	 * 解密后重新加密，并替换 URL 安全字符
	 * 
	 * @param secrect
	 * @return
	 */
	public static String reencryptUrlSafe(String secrect) {
		String result = null;

		// A null argument throws NullPointerException here. If decryption fails, decrypt yields
		// "", and encrypt("") also yields "", so the method returns "".
		result = secrect.replace("-", "+");
		result = result.replace("*", " ");

		result = decrypt(result);
		result = encrypt(result);
		result = result.replace("+", "-");
		result = result.replace(" ", "*");
		return result;

	}

}
