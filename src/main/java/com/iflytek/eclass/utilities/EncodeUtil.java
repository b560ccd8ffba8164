/*
 * Encrypts text with a DES key built once per instance from a fixed constant and returns Base64
 * text with no line breaks.
 */
package com.iflytek.eclass.utilities;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 密码的 DES 加密（DES/ECB/PKCS5Padding），结果为 Base64 文本
 */
public class EncodeUtil {

	private static final String KEY = "DES_KEY!";

	private static final String DES_ECB_PKCS5PADDING = "DES/ECB/PKCS5Padding";

	private final Key key;

	public EncodeUtil() throws Exception {
		// DESKeySpec takes the first 8 bytes of the UTF-8 constant and throws if there are fewer.
		key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes("UTF-8")));
	}

	public String encrypt(String value) throws Exception {
		Cipher cipher = Cipher.getInstance(DES_ECB_PKCS5PADDING);
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return Base64.encode(cipher.doFinal(value.getBytes("UTF-8")));
	}
}
