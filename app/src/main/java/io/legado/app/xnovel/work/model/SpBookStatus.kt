package io.legado.app.xnovel.work.model

import io.legado.app.xnovel.work.manager.LoadManager

/**
 * 书籍及其书源信息
 */
data class SpBookStatus(
    //对应的book的json
    var bookJson: String = "",
    //source id
    var source_id: Int = LoadManager.MAIN_SOURCE,
    //source id 中文可读
    var source_name: String = LoadManager.MAIN_SOURCE_NAME,

    //书籍id 云端id
    var internal_book_id: Int = 0,
    //书籍id 云端id V2
    var internal_book_id_v2: Int = 0,

    //是否采用新书源
    var use_rules: Boolean = false
)
