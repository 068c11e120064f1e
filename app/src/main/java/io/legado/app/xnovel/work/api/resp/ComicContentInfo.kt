/*
 * Mutable holder for ids, a name and a Content list that starts empty.
 */
package io.legado.app.xnovel.work.api.resp

class ComicContentInfo {
  var id = 0
  var book_id = 0
  var pid = 0
  var nid = 0
  var name = ""
  var hasContent = 0
  var content: List<Content> = arrayListOf()
}
