// Replacement for OkGo 3.x's CacheMode (not served here): only the constant this app names.
package com.lzy.okgo.cache;

/** Cache policy for requests; the app only ever sets NO_CACHE, so no cache is kept. */
public enum CacheMode {
    /**
     * OkGo 3.x also has DEFAULT and four modes that read the cache; this stub has only NO_CACHE.
     */
    NO_CACHE
}
