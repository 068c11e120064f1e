package io.legado.app.xnovel.work.api.resp

/**
 * Text of one novel chapter.
 */
class RespBookContent {
    /**
     * Never null; a missing info field leaves an empty ContentInfo.
     */
    var info: ContentInfo = ContentInfo()
}
