// Replacement for the HTTP library behind com.b.a: download progress, handed to the file callback (see README).
package com.b.a.i;

public class c {
}
