package io.legado.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lzy.okgo.OkGo
import io.legado.app.xnovel.work.ui.dialogs.PrivacyCheckDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command, not a test (surefire's default names leave it out):
 * `mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 * Its application starts the backend stand-in on port 8080, the port of the app's agreement, privacy
 * and feedback links, and points the app at it before the app's own start; then it starts the app's
 * launcher intent, lets the splash run, agrees to the terms as a user would, prints the screen it
 * reaches with the texts shown, and writes that screen to app/target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartApp.OnPort8080::class)
class StartApp {

    class OnPort8080 : TestApp() {
        override val port = 8080
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher activity comes from the launch intent's component. asSubclass throws if
        // that activity is not a FragmentActivity.
        var screen = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(FragmentActivity::class.java), launch)
            .setup().visible().get()

        // This waits at most ten seconds. If no privacy dialog appears, lastOrNull is null and the
        // agree step is skipped.
        waitFor { screen.supportFragmentManager.fragments.any { it is PrivacyCheckDialog } }
        screen.supportFragmentManager.fragments.filterIsInstance<PrivacyCheckDialog>().lastOrNull()?.requireView()?.run {
            findViewById<CheckBox>(R.id.cb_agree).isChecked = true
            findViewById<View>(R.id.tv_agree).performClick()
        }
        // Robolectric only records the activity that agreeing starts. It is built here from that
        // intent; without it, the screen stays on the splash.
        val next = shadowOf(screen).nextStartedActivity
        if (next != null) {
            screen = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(FragmentActivity::class.java), next)
                .setup().visible().get()
        }
        // let the screen's calls to the stand-in come back
        val settled = System.currentTimeMillis() + 3_000
        // Both conditions must hold: at least three seconds have passed and OkGo has no call
        // running, so calls the screen starts late are waited for too. waitFor still caps the wait
        // at ten seconds.
        waitFor { System.currentTimeMillis() > settled && OkGo.getInstance().okHttpClient.dispatcher.runningCallsCount() == 0 }

        val root = screen.window.decorView
        println("Screen: " + screen.javaClass.name)
        texts(root).forEach { println("  " + it) }
        // This needs the decor view laid out by visible(). A zero width or height makes
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory. Under Maven that is the app module, which
        // gives app/target.
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: " + png.absolutePath)
    }

    private fun texts(view: View): List<String> = when {
        // A view that is hidden or fully clipped yields no text, and neither do its children.
        !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        // Subclasses such as buttons and edit fields count here. Blank texts are dropped.
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
