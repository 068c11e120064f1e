/*
 * Wraps a ComicContentInfo in info, created eagerly so it starts non-null.
 */
package io.legado.app.xnovel.work.api.resp

open class ComicBookContentResp {
    var info : ComicContentInfo = ComicContentInfo()
}
