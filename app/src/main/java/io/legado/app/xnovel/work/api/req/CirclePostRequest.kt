/*
 * Holds the tag, text and image files sent for one post.
 */
package io.legado.app.xnovel.work.api.req

import java.io.File

//发圈子
class CirclePostRequest {
    var tag: Int = 0
    var content: String =""
    var image:MutableList<File> = mutableListOf()
}
