/*
 * Handles a tap on the reader's bookmark button. It clears the UI status, takes the first visible
 * page and looks up its bookmark on the IO dispatcher.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.kproduce.roundcorners.RoundImageView
import io.legado.app.databinding.ActivityComicReadActivityBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContentBookMarkClick(
    private val activity: ComicReadActivity,
    private val binding: ActivityComicReadActivityBinding
) : (RoundImageView) -> Unit {
    override fun invoke(view: RoundImageView) {
        activity.setUIStatus(ComicReadActivity.UIStatus.None)
        // runCatching covers only the peek and the cast. Any failure there, such as no visible
        // position, shows a short loading toast instead of a crash. Errors in the later database
        // lookup fall outside it.
        runCatching {
            val content = activity.contentAdapter.peek(activity.readerLayoutManager.findFirstVisibleItemPosition()) as ComicContent?
            if (content != null) {
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    ContentBookMarkLookup(activity, content).lookup()
                }
            }
        }.onFailure {
            Toast.makeText(activity, "资料读取中", Toast.LENGTH_SHORT).show()
        }
    }
}
