/*
 * Binds one ad entry from JSON: fastjson maps chapter_num and href_type to camelCase fields, and
 * the rest bind by name.
 */
package io.legado.app.xnovel.work.api.resp

import com.alibaba.fastjson.annotation.JSONField

class ADItem {

    @JSONField(name = "chapter_num")
    var chapterNum: Int = 0

    var content: String = ""

    @JSONField(name = "href_type")
    var hrefType: Int = 0

    var id: Int = 0

    var href: String = ""

    var second: Long = 0

    var image: String = ""
}
