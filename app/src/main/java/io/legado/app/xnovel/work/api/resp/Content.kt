/*
 * One content entry: id and key are required, and height and width default to zero.
 */
package io.legado.app.xnovel.work.api.resp

class Content(var content_id: Int, var content_key: String, var content_height: Int = 0, var content_width: Int = 0)
