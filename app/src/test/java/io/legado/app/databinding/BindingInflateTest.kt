/*
 * Runs one Robolectric test for each generated view-binding class. The parameter list is built by
 * listing the compiled Binding classes that sit beside NvActivityMainBinding on the test
 * classpath. Each test calls the class's static inflate through reflection, using a context with
 * the app theme, and then reads getRoot. Layouts whose views are missing or of the wrong type make
 * inflate throw.
 */
package io.legado.app.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import io.legado.app.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Every binding class inflates its layout and finds each view it binds, of the type it expects. */
@RunWith(ParameterizedRobolectricTestRunner::class)
class BindingInflateTest(private val bindingClass: String) {

    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun bindings(): List<Array<Any>> {
            // The folder is located from one known binding's class resource, so the list reflects
            // the compiled classes.
            val dir = File(BindingInflateTest::class.java.getResource("/io/legado/app/databinding/NvActivityMainBinding.class")!!.toURI()).parentFile
            // the reader's layout holds PureMenuView, which takes its host reader activity from the context
            return dir.list()!!.filter { it.endsWith("Binding.class") && it != "ActivityBookReadPureBinding.class" }.sorted()
                .map { arrayOf<Any>(it.removeSuffix(".class")) }
        }
    }

    @Test
    fun inflatesAndBinds() {
        // AppTheme is applied so that theme attributes referenced in the layouts resolve.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val cls = Class.forName("io.legado.app.databinding.$bindingClass")
        // Ordinary layouts have inflate(LayoutInflater). Merge layouts have only the two-argument
        // form with a parent.
        val inflate = cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java)) }
        val binding = if (inflate != null) {
            inflate.invoke(null, LayoutInflater.from(context))
        } else {
            // merge layouts inflate into a parent
            val parent = android.widget.FrameLayout(context)
            cls.getMethod("inflate", LayoutInflater::class.java, android.view.ViewGroup::class.java)
                .invoke(null, LayoutInflater.from(context), parent)
        }
        // The cast fails the test if getRoot does not return a View.
        assertNotNull(cls.getMethod("getRoot").invoke(binding) as View)
    }
}
