/*
 * A named tag with its ComicCategoryItem entries, which start as an empty list.
 */
package io.legado.app.xnovel.work.api.resp

class ComicTags {
   var id = 0
   var name = ""
   var list : ArrayList<ComicCategoryItem> = arrayListOf()
}
