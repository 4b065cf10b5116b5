/*
 * Decodes Base64 text and turns every refusal into a checked UnsupportedEncodingException.
 */
package com.drarerix.lovelydoctor.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class EncodingUtil {

    /**
     * Base64 text to bytes. Text that is not Base64 is refused as an unsupported encoding.
     */
    public static byte[] decode(String str) throws UnsupportedEncodingException {
        try {
            // Trim forgives only outer whitespace, so inner line breaks fail the pattern. Text
            // that passes the pattern but has bad padding is rejected by Base64.decode into the
            // same catch, and a null string throws an uncaught NullPointerException.
            if (!str.trim().matches("[A-Za-z0-9+/]*=*")) throw new IllegalArgumentException();
            return Base64.decode(str, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new UnsupportedEncodingException("not Base64");
        }
    }
}
