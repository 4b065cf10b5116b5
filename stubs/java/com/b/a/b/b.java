// Replacement for the HTTP library behind com.b.a: cache mode (see README).
package com.b.a.b;

public enum b {
    DEFAULT
}
