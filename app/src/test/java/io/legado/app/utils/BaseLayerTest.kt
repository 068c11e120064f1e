/*
 * Checks three shared helpers under Robolectric. DesUtil.decode is tested against text encrypted
 * here with the JDK's DES cipher and Android's Base64. The click throttle set up by
 * clickWithTrigger is tested on a plain view. The viewBinding delegate is tested on a fragment
 * whose view is torn down and made again. Each test builds its own inputs, so no state passes
 * between them.
 */
package io.legado.app.utils

import android.os.Looper
import android.os.SystemClock
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.legado.app.R
import io.legado.app.databinding.DialogPurebookmarkBinding
import io.legado.app.utils.viewbindingdelegate.viewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

/** The rules of the shared base layer that the screens and the response protocol rest on. */
@RunWith(RobolectricTestRunner::class)
class BaseLayerTest {

    @Test
    fun desDecodeReadsWhatTheBackendEncodesWithTheCallbacksKey() {
        // The JSON holds non-ASCII text, so the round trip also checks that decode turns the
        // decrypted bytes back into the same characters.
        val json = """{"code":100,"msg":"成功","result":{"name":"书"}}"""
        val key = SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec("DES_KEY_PLACEHOLDER".toByteArray()))
        val cipher = Cipher.getInstance("DES/ECB/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, key) }
        // Base64.DEFAULT ends the text with a newline and wraps long output, so decode has to
        // accept line breaks in what it is given.
        val sent = Base64.encodeToString(cipher.doFinal(json.toByteArray()), Base64.DEFAULT)

        assertEquals(json, DesUtil.decode("DES_KEY_PLACEHOLDER", sent))
        // A null payload yields null instead of throwing.
        assertNull(DesUtil.decode("DES_KEY_PLACEHOLDER", null))
    }

    @Test
    fun clickWithTriggerIgnoresASecondClickInsideItsWindow() {
        val view = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        // Pins the shadowed clock so the throttle sees known click times: both of the next two
        // clicks happen at the same instant, inside the 600 ms window.
        SystemClock.setCurrentTimeMillis(10_000)
        view.clickWithTrigger(600) { clicks++ }

        view.performClick()
        view.performClick()
        assertEquals(1, clicks)

        // Idling the main looper for 600 ms moves the shadowed clock on by exactly the window, so
        // the third click counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
        assertEquals(2, clicks)
    }

    /**
     * Inflates dialog_purebookmark through the Fragment layout constructor; binding is bound from
     * the fragment's view on first read.
     */
    class BookmarkFragment : Fragment(R.layout.dialog_purebookmark) {
        val binding by viewBinding(DialogPurebookmarkBinding::bind)
    }

    @Test
    fun fragmentBindingFollowsTheFragmentsCurrentView() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = BookmarkFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // The first read binds the live view, and a second read while that view lives returns the
        // same object.
        val first = fragment.binding
        assertSame(fragment.requireView(), first.root)
        assertSame(first, fragment.binding)

        // a re-created view gets a new binding
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        // Detach then attach destroys and re-inflates the fragment's view, so the delegate must
        // drop the binding of the old view.
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        assertNotSame(first, fragment.binding)
        assertSame(fragment.requireView(), fragment.binding.root)
    }
}
