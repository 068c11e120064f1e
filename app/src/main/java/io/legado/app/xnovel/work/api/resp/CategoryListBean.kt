/*
 * Wraps a response as a mutable list of Tags, empty until filled.
 */
package io.legado.app.xnovel.work.api.resp

class CategoryListBean {
    var list= ArrayList<Tags>()
}
