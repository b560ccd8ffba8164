/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and moves ciphertext
 * around as Base64 text. Key and IV strings are turned into bytes with UTF-8, so each must encode
 * to a length AES accepts: 16, 24 or 32 bytes for the key and 16 for the IV. The overloads without
 * key and iv use the class constants. Encrypt failures are printed and give an empty string, while
 * decrypt2Bytes gives null instead of throwing.
 */
package com.iflytek.eclass.utilities;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils
{
    private static final String TAG = AesUtils.class.getSimpleName();
    
    private static final String KEY = "AES_KEY_16_BYTES";

    private static final String IV = "AES_IV_16_BYTES_";

    private static final String AES_CBC_PKCS5PADDING = "AES/CBC/PKCS5Padding";
    
    
    public static String decrypt (String message)
    {
    	return new String (decrypt2Bytes (message, KEY, IV));
    }

    public static String decrypt (String message, String key, String iv)
    {
    	return new String (decrypt2Bytes (message, key, iv));
    }

    /**
     * A null or empty message returns null before any cipher work. A wrong key or IV, or altered
     * ciphertext, usually makes doFinal throw on padding, which also leaves null.
     */
    public static byte[] decrypt2Bytes (String message, String key, String iv)
    {
    	if (message == null || message.length () == 0)
    		return null;
    	
    	byte[] plainText = null;
        try
        {
            // Must use the same Base64 class that encrypt uses for its output, or the bytes will
            // not round-trip.
            byte[] cipherText = Base64.decode (message.getBytes ("UTF-8"));

            Cipher cipher = Cipher.getInstance (AES_CBC_PKCS5PADDING);
            SecretKeySpec keyspec = new SecretKeySpec (key.getBytes ("UTF-8"), "AES");
            IvParameterSpec ivspec = new IvParameterSpec (iv.getBytes ("UTF-8"));
            
            cipher.init (Cipher.DECRYPT_MODE, keyspec, ivspec);
            
            plainText = cipher.doFinal (cipherText);
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
        
        return plainText;
    }
    
    private static byte[] deletePaddingZeros(byte[] bytes)
    {
    	byte ch = 0;
    	if (bytes == null || bytes.length == 0)
    		return new byte[0];
    	
    	int i, length = bytes.length;
    	for (i = length - 1; i >= 0; i--)
    	{
			if (bytes[i] != ch)
			{
				i++;
				break;
			}
    	}
    	// all bytes were zero
    	if (i < 0)
    		i = 0;
    	
    	byte byteBuf[] = new byte[i];
    	System.arraycopy (bytes, 0, byteBuf, 0, byteBuf.length);
    	
    	return byteBuf;
    }
    
    public static String encrypt(String value)
    {
    	String cipherStr = "";
		try
		{
			cipherStr = encrypt (value.getBytes ("UTF-8"), KEY, IV);
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace ();
		}
		
    	return cipherStr;
    }
    
    public static String encrypt(String value, String key, String iv)
    {
        String cipherStr = "";
		try
		{
			cipherStr = encrypt (value.getBytes ("UTF-8"), key, iv);
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace ();
		}

    	return cipherStr;
    }

    @SuppressLint("TrulyRandom")
	public static String encrypt(byte[] value, String key, String iv)
    {
        String cipherStr = "";
        
        try
        {
            // An empty key or iv skips encryption and only logs which one was empty, so the result
            // stays "".
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(iv))
            {
			    Cipher cipher = Cipher.getInstance (AES_CBC_PKCS5PADDING);

			    SecretKeySpec keyspec = new SecretKeySpec(key.getBytes ("UTF-8"), "AES");
			    IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes ("UTF-8"));
			
			    cipher.init (Cipher.ENCRYPT_MODE, keyspec, ivspec);
			
				byte[] encrypted = cipher.doFinal (value);
				
				// Base64 here resolves to a class in this package; its encode output is what
				// decrypt2Bytes expects to decode.
				cipherStr = Base64.encode(encrypted);
				Log.d (TAG, "encrtption result is " + cipherStr);
            }
            else
            {
            	Log.d (TAG, String.format ("error arguments key is empty %b iv is empty %b",
            			TextUtils.isEmpty(key), TextUtils.isEmpty(iv)));
            }
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }

        return cipherStr;
    }
}
