package io.legado.app.xnovel.work.api.resp

class BankArea {
    /**
     * area_id : 350000
     * area_code : FJ
     * area_name : 福建
     * parent_id : 0
     * level : 1
     * next : 1382
     */

    var areaId = 0
    /**
     * Strings default to empty rather than null, so a missing key reads as "".
     */
    var areaCode: String = ""
    var areaName: String = ""
    var parentId = 0
    var level = 0
    var next = 0
    var cityCode: String = ""
    var center: String = ""

}
