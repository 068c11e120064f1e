/*
 * Writes an error-level log line, then calls refreshAdapterAndSyncUpload with its default
 * arguments.
 */
package io.legado.app.xnovel.work.ui.fragments.sj

import android.util.Log

internal suspend fun SjComicFragment.sjComicFragmentInitEventObserverLogRefresh() {
    Log.e("漫画自动上传", "書架加入成功===222=")
    refreshAdapterAndSyncUpload()
}
