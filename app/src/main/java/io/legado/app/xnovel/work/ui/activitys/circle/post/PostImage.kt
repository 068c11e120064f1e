/*
 * One picture-grid entry: a picture's uri, or, with mode 0, the add button.
 */
package io.legado.app.xnovel.work.ui.activitys.circle.post

import android.net.Uri

data class PostImage(
    var uri: Uri?,
    var mode  : Int = 0
)



// mode == 0: 页面添加按钮
