/*
 * Lazily inflates the comic reader binding each time it is invoked, using the activity's own
 * layout inflater.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import androidx.core.app.ComponentActivity
import androidx.viewbinding.ViewBinding

import io.legado.app.databinding.ActivityComicReadActivityBinding

class InflateActivityBinding(
    private val activity: ComponentActivity,
    private val shouldSetContentView: Boolean,
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return ActivityComicReadActivityBinding.inflate(activity.layoutInflater).also {
            // When the flag is false, the caller gets a view tree that is not attached and must
            // attach the root itself.
            if (shouldSetContentView) activity.setContentView(it.root)
        }
    }
}
