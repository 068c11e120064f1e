package io.legado.app.constant

/**
 * 正则常量
 */
object AppPattern {

    /**
     * Scheme and host at the start of a chapter url, e.g. "https://www.example.com" in
     * "https://www.example.com/book/1.html"; replaced by the source host the server sends.
     */
    val bookContentHostRegex = Regex("^https?://[^/]+")
}
