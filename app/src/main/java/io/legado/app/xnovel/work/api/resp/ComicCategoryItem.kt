package io.legado.app.xnovel.work.api.resp

import com.alibaba.fastjson.annotation.JSONField

/**
 * One comic tag of a tag group, with its id (the tag_id of its rank list), cover icon and book count.
 */
class ComicCategoryItem {
    var id = 0
    var name: String = ""
    var icon: String = ""
    /**
     * Maps the JSON key book_count to the camel-case property.
     */
    @JSONField(name = "book_count")
    var bookCount = 0
}
