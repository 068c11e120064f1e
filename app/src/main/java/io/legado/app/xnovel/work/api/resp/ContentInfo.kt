package io.legado.app.xnovel.work.api.resp

/**
 * The text of one chapter.
 */
class ContentInfo {
    /**
     * Stays empty when the response has no content field.
     */
    var content: String = ""
}
