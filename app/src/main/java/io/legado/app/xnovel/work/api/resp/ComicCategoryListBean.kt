/*
 * Wraps a list of ComicTags that starts empty rather than null.
 */
package io.legado.app.xnovel.work.api.resp

class ComicCategoryListBean {
    var list :ArrayList<ComicTags> = arrayListOf()
}
