/*
 * Fastjson bean whose camel-case properties are each bound by @JSONField to snake_case keys, so
 * absent keys leave zero counts and an empty success list.
 */
package io.legado.app.xnovel.work.api.resp

import com.alibaba.fastjson.annotation.JSONField

class FindBookInfo {
    @JSONField(name = "lack_book_week_find_num")
    var lackBookWeekFindNum: Int = 0

    @JSONField(name = "lack_book_week_help_num")
    var lackBookWeekHelpNum: Int = 0

    @JSONField(name = "lack_book_help_people")
    var lackBookHelpPeople: Int = 0

    @JSONField(name = "success_list")
    var successList: List<String> = listOf()
}
