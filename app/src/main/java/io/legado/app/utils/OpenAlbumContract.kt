package io.legado.app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/**
 * 打开相册选图：输入请求码，返回 (请求码, 图片 Uri)，取消时为 null
 */
class OpenAlbumContract : ActivityResultContract<Int, Pair<Int, Uri?>?>() {

    private var requestCode = 0

    override fun createIntent(context: Context, input: Int): Intent {
        requestCode = input
        return Intent(Intent.ACTION_PICK).setType("image/*")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Int, Uri?>? {
        if (resultCode != Activity.RESULT_OK) return null
        return Pair(requestCode, intent?.data)
    }
}
