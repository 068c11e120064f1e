/*
 * Groups ADItem entries under one numeric position and its position_name label.
 */
package io.legado.app.xnovel.work.api.resp

import com.alibaba.fastjson.annotation.JSONField

class AdMap {

    var position: Int = 0


    var list: ArrayList<ADItem> = arrayListOf()


    @JSONField(name = "position_name")
    var positionName: String = ""


}
