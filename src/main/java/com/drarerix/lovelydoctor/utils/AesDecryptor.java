/*
 * Turns an encoded ciphertext string into plain text. EncodingUtil.decode gives the bytes, which
 * are decrypted with AES in CBC mode with PKCS5 padding, using a key and IV fixed in the method.
 * The result is read as UTF-8. Any of the listed crypto or encoding failures makes it return null
 * instead of throwing, so callers must check for null.
 */
package com.drarerix.lovelydoctor.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {

    public static String decrypt(String password) {
        String decryptString = null;
        try {
            byte[] encrypted = EncodingUtil.decode(password);
            // getBytes uses the platform default charset. The IV must be 16 bytes, the AES block
            // size, and a 16-byte key selects AES-128.
            IvParameterSpec iv = new IvParameterSpec("YOUR_16_BYTE_IV_".getBytes());
            SecretKeySpec skeySpec = new SecretKeySpec("YOUR_16_BYTE_KEY".getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] original = cipher.doFinal(encrypted);
            decryptString = new String(original, "utf-8");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException
                | UnsupportedEncodingException | InvalidAlgorithmParameterException e) {
        }
        return decryptString;
    }
}
