package io.legado.app.xnovel.work.api

/**
 * Paths of the endpoints that OkApi addresses through hostByPath.
 */
object OkApiPath {
    /**
     * Each path starts with a slash, because hostByPath appends it directly to OkApiSwitch.host.
     */
    const val COMIC_INFO = "/api/ComicBook-Info"
    const val COMIC_CONTENT = "/api/ComicBook-Content"
    const val GET_DECODE = "/api/ComicBook-DecodeImage"
    const val COMIC_BOOK_TALK_LIST = "/api/ComicBookTalk-List"
    const val NOVEL_BOOK_TALK_LIST = "/api/bookTalk-list"
}

/** The full URL of an OkApiPath on the current host. */
fun hostByPath(path: String): String = OkApiSwitch.host + path
