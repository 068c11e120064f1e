package io.legado.app.xnovel.work.api

/**
 * Paths of the endpoints that OkApi appends to OkApiSwitch.host.
 */
object ApiUrl {
    const val categorySearchTips = "/api/category-searchTips"
    const val comicBookSearchSearchTips = "/api/ComicBookSearch-SearchTips"
    const val circleContentLike = "/api/Circle-Like"
    const val UserUploadImage = "/api/User-UploadImage"
}

/**
 * A path like those in ApiUrl, but declared at top level.
 */
const val API_BOOK_SHELF_UPLOAD = "/api/bookShelf-upload"
