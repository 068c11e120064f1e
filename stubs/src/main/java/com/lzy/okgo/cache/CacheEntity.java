// Replacement for OkGo 3.x's CacheEntity (not served here): only the constant this app reads.
package com.lzy.okgo.cache;

public class CacheEntity {
    /** Cache time meaning "never expires". */
    public static final long CACHE_NEVER_EXPIRE = -1L;

    private CacheEntity() {
    }
}
