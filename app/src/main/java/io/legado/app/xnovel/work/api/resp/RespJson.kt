package io.legado.app.xnovel.work.api.resp

/**
 * Shelf data stored on the server, as the JSON text that was uploaded.
 */
class RespJson {
    /**
     * Empty when the response has no json field; the text is parsed separately.
     */
    var json: String = ""
}
