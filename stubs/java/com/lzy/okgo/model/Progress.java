// Replacement for the HTTP library OkGo: download progress, handed to the file callback (see README).
package com.lzy.okgo.model;

public class Progress {
}
