/*
 * Binds one page of a comic rank list; only rank_name differs from its property name, and the
 * other annotations repeat the name.
 */
package io.legado.app.xnovel.work.api.resp

import com.alibaba.fastjson.annotation.JSONField

/**
 * 漫画排行榜列表数据model
 */

class ChannelComicBookRankListModel{

    /**
     * {"key":0,"page":1,"totalPage":0,"rank_name":"loveComic","list":[{"id":86115,"novel_name":"极深研幻"}]}
     */


    @JSONField(name = "key")
    var key:Int=0

    @JSONField(name = "page")
    var page:Int=0

    @JSONField(name = "totalPage")
    var totalPage:Int=0


    @JSONField(name = "rank_name")
    var rankName:String=""

    @JSONField(name = "list")
    var list:List<ComicBook> =emptyList()


}
