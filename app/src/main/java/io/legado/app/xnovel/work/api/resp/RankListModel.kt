/*
 * Holds one ranked book entry; id and category_id default to -1, while sex and star default to 0.
 */
package io.legado.app.xnovel.work.api.resp

class RankListModel{
    var sex:Int = 0
    var star:Int = 0
    var id:Int = -1  //  书籍id
    var name:String = ""  //书名
    var category_id:Int = -1 // 分类id
    var author:String = "" // 作者
    var icon:String = ""
    var hot:String = ""
    var label:String = ""
}
