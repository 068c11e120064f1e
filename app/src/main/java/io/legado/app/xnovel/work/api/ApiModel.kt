package io.legado.app.xnovel.work.api

/**
 * The envelope every API response is parsed into: code (100 success, 900 token expired), msg,
 * and the payload in result.
 */
class ApiModel<T> {
    var code: Int = 0
    var msg: String? = null

    /**
     * Starts as null despite the non-null T; read it only after a response with a result has been
     * parsed.
     */
    @Suppress("UNCHECKED_CAST")
    var result: T = null as T
}
