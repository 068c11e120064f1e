/*
 * One category entry; only book_count is renamed, to bookCount, and the other fields bind under
 * their own names.
 */
package io.legado.app.xnovel.work.api.resp

import com.alibaba.fastjson.annotation.JSONField

class CategoryItem {


    /**
     * id : 48
     * sex : 1
     * name : 余额大于0
     * status : 1
     * icon :

    "book_count": 2338,
     */
    var id = 0
    var sex = 0
    var name: String = ""
    var status = 0
    var icon: String = ""
    @JSONField(name ="book_count")
     var bookCount =0

}
