/*
 * Property delegates that create view bindings for fragments and activities. Fragment forms hand a
 * View-to-binding function to FragmentViewBindingDelegate. Activity forms return a Lazy that
 * inflates from layoutInflater on first read and can make the root the content view. Reified
 * overloads call the binding class's static bind or inflate by reflection.
 */
package io.legado.app.utils.viewbindingdelegate

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * 分片 / 弹窗：by viewBinding(XBinding::bind)
 */
fun <T : ViewBinding> Fragment.viewBinding(viewBinder: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(viewBinder)

/**
 * 分片 / 弹窗：by viewBinding<XBinding>()，通过 XBinding.bind(View) 绑定
 */
inline fun <reified T : ViewBinding> Fragment.viewBinding(): FragmentViewBindingDelegate<T> =
    viewBinding { bindByReflection(T::class.java, it) }

/**
 * Same delegate as Fragment.viewBinding(viewBinder), under a second name.
 */
fun <T : ViewBinding> Fragment.viewBindingFragment(viewBinder: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(viewBinder)

inline fun <reified T : ViewBinding> Fragment.viewBindingFragment(): FragmentViewBindingDelegate<T> =
    viewBindingFragment { bindByReflection(T::class.java, it) }

/**
 * Activity：by viewBinding(XBinding::inflate)，首次读取时用 layoutInflater 创建
 */
fun <T : ViewBinding> Activity.viewBinding(inflater: (LayoutInflater) -> T): Lazy<T> =
    viewBindingActivity(inflater)

/**
 * Activity：首次读取时用 layoutInflater 创建；setContentView 为 true 时同时设为内容视图
 */
fun <T : ViewBinding> Activity.viewBindingActivity(
    inflater: (LayoutInflater) -> T,
    setContentView: Boolean = false
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    // NONE mode takes no lock, so the first read belongs on one thread; setContentView happens
    // only on that read.
    inflater(layoutInflater).also {
        if (setContentView) setContentView(it.root)
    }
}

/**
 * Activity：by viewBindingActivity<XBinding>()，通过 XBinding.inflate(LayoutInflater) 创建
 */
inline fun <reified T : ViewBinding> Activity.viewBindingActivity(setContentView: Boolean = false): Lazy<T> =
    viewBindingActivity({ inflateByReflection(T::class.java, it) }, setContentView)

@PublishedApi
internal fun <T : ViewBinding> bindByReflection(clazz: Class<T>, view: View): T {
    // A class without a public static bind(View) throws NoSuchMethodException; invoke takes null
    // as its receiver because the method is static.
    return clazz.cast(clazz.getMethod("bind", View::class.java).invoke(null, view))!!
}

@PublishedApi
internal fun <T : ViewBinding> inflateByReflection(clazz: Class<T>, inflater: LayoutInflater): T {
    return clazz.cast(clazz.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater))!!
}
