package io.legado.app

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import io.legado.app.xnovel.core.CoreAppConfig
import io.legado.app.xnovel.work.utils.MySPUtils
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/** The backend stand-in that this test's application (TestApp) started before the app's own start. */
fun startStandIn(): StandInServer = (RuntimeEnvironment.getApplication() as TestApp).server

/** A fresh install's stored settings (they outlive each test's application), the app still on the stand-in. */
fun freshSettings() {
    MySPUtils.getInstance().getSP().edit().clear().commit()
    (RuntimeEnvironment.getApplication() as TestApp).pointAtStandIn()
}

/** Runs the main looper until the app's own start-up has its config from this test's stand-in. */
fun waitForStartUp() = waitFor { CoreAppConfig.configSomeModel?.share_url == startStandIn().baseUrl() + "/share.html" }

/** Runs the main looper until done() holds (answers of the stand-in arrive on it), at most ten seconds. */
fun waitFor(done: () -> Boolean) {
    // This gives up after ten seconds without failing, so a timeout shows up in the caller's next
    // step or assertion.
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** The first child fragment of the type, once it is there. */
inline fun <reified F : Fragment> FragmentManager.child(): F {
    waitFor { fragments.any { it is F } }
    // If the wait timed out, first() throws NoSuchElementException.
    return fragments.filterIsInstance<F>().first()
}

/** The list laid out on a tall phone screen, so that its rows have views to tap. */
fun RecyclerView.rows(): List<View> {
    // The list is 8000 px tall so every row gets laid out. Rows beyond that height have no view
    // holder, and mapNotNull leaves them out.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 8000)
    // This throws if the list has no adapter.
    return (0 until adapter!!.itemCount).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView }
}

/**
 * FileProvider keeps the roots it resolved for an authority in a static cache; each test's application has
 * its own files folder, so the roots of an earlier test's application are dropped before a share.
 */
fun forgetFileProviderRoots() =
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        .get(null) as HashMap<*, *>).clear()
