/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, or null if the digest cannot
 * be computed.
 */
package com.iflytek.utilities.superEdit;

import java.security.MessageDigest;

/**
 * MD5相关的加密算法
 * 
 */
public class Md5Util {

    public static String md5Hex(String message)
    {
        String digest = null;
        MessageDigest messagedigest;
        // getBytes uses the platform default charset, so non-ASCII input hashes according to that
        // charset.
        byte _bytes[] = message.getBytes();
        char hexChars[] = { 
        		'0', '1', '2', '3', '4', '5', 
        		'6', '7', '8', '9', 'a', 'b', 
        		'c', 'd', 'e', 'f' 
        };
        try 
        {
            messagedigest = MessageDigest.getInstance("MD5");
            messagedigest.update(_bytes);
            byte bytes[] = messagedigest.digest();
            char c[] = new char[32];
            int i = 0;
            for(int j = 0; j < 16; j++)
            {
                byte byte0 = bytes[j];
                // Each byte gives two characters, high nibble first: byte 0xAB (-85) yields a then
                // b. The mask after the shift drops the sign-extended bits of negative bytes.
                c[i++] = hexChars[byte0 >>> 4 & 0xf];
                c[i++] = hexChars[byte0 & 0xf];
            }

            digest = new String(c);
        }
        catch(Exception exception) { }
        return digest;
    }
}
