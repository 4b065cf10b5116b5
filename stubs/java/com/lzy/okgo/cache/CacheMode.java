// Replacement for the HTTP library OkGo: cache mode (see README).
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT
}
