/*
 * Fragment inflates the layout id given to its constructor, and onViewCreated hands the view
 * straight to onFragmentCreated, so subclasses do their setup there.
 */
package io.legado.app.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/**
 * 带 ViewModel 的分片基类，布局由构造参数给出
 */
abstract class VMBaseFragment<VM : ViewModel>(@LayoutRes layoutID: Int) : Fragment(layoutID) {

    protected abstract val viewModel: VM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onFragmentCreated(view, savedInstanceState)
    }

    abstract fun onFragmentCreated(view: View, savedInstanceState: Bundle?)
}
