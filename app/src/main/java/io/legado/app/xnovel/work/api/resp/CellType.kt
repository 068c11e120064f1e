/*
 * Enumerates the cell kinds, each with a numeric type, a string key, a layout id and a CellConfig
 * column count.
 */
package io.legado.app.xnovel.work.api.resp

enum class CellType(val type: Int, val key: String, val layout: Int, val config: CellConfig) {
    none(0, "", 0, CellConfig(2)),
    hot(1, "hot", 0, CellConfig(2)),
    star(2, "star", 0, CellConfig(2)),
    douyin(3, "douyin", 0, CellConfig(2)),
    weixin(4, "weixin", 0, CellConfig(2)),
    like(5, "like", 0, CellConfig(2)),
    tuijin(6, "tuijin", 0, CellConfig(2)),
    shoucang(7, "shoucang", 0, CellConfig(2)),
    pingfen(8, "pingfen", 0, CellConfig(2)),
    wanjie(9, "wanjie", 0, CellConfig(2)),
    fan(10, "fan", 0, CellConfig(2)),
    douban(11, "douban", 0, CellConfig(2)),
    /**
     * commend alone gets one column, and every other entry, none included, gets two; every layout
     * id is 0.
     */
    commend(12, "commend", 0, CellConfig(1)),


    }
