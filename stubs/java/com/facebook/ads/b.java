// Stand-in for a Facebook Audience Network ad error: a code and a message (see README).
package com.facebook.ads;

public class b {
    private final int code;
    private final String message;

    b(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }
}
