/*
 * Wraps a plain mutable list of strings, empty until filled.
 */
package io.legado.app.xnovel.work.api.resp

/**
 * 分类搜索数据对象相同list
 */

class CategorySearch{
    var list= ArrayList<String>()
}
