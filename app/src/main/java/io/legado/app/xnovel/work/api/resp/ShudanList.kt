package io.legado.app.xnovel.work.api.resp

/**
 * A page of book lists (shudan).
 */
class ShudanList {
    /**
     * Empty by default, so a missing list field reads as no book lists.
     */
    var list: List<ShudanBean> = emptyList()
}
