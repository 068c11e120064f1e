package io.legado.app.xnovel.work.api

/**
 * Content types of request bodies.
 */
object HTTP {
    /**
     * Sent as the Content-Type of the circle calls' JSON bodies.
     */
    const val JSON_CONTENT_TYPE = "application/json; charset=utf-8"
}
