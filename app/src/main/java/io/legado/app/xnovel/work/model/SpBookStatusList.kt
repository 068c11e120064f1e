package io.legado.app.xnovel.work.model

import java.util.ArrayList

/**
 * 书籍书源信息列表
 */
data class SpBookStatusList(
    var list: ArrayList<SpBookStatus> = arrayListOf()
)
