/*
 * Chapter entry; is_content is a String here, and the other text fields default to empty.
 */
package io.legado.app.xnovel.work.api.resp

class ComicBookChapterItem {
    var id = 0
    var updated_at = 0

    var name = ""
    var url = ""
    var is_content = ""
    var path = ""
}
