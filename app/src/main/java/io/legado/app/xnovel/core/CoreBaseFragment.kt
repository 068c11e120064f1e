/*
 * A generic base fragment that builds its ViewBinding once and caches the root view, so later
 * onCreateView calls return the same view. It calls initView on every onViewCreated and optionally
 * registers with EventBus in onCreate. The cached view is released only in onDestroy.
 */
package io.legado.app.xnovel.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 配置 启动的分片基类
 *
 */
abstract class CoreBaseFragment<VB : ViewBinding> : Fragment() {
    var binding: VB? = null
        protected set
    protected var mainView: View? = null

    protected open fun injectComponentARouter(any: Any) {
    }

    protected open fun supportEventBus(): Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (supportEventBus()) {
            CoreInjectUtil.registerEventBus(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding and root are made only on the first call. When the view is recreated, for
        // example after coming back from the back stack, the cached root is returned, so
        // subclasses' initView must tolerate running again on existing views.
        if (mainView == null) {
            binding = initBinding()
            mainView = binding?.root
        }
        return mainView!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called even when supportEventBus returned false. The binding field is not cleared here.
        CoreInjectUtil.unregisterEventBus(this)
        mainView = null
    }

    /**
     * 交互拦截器： 拦截activity的返回事件， 可自行处理后续交互
     */
    open fun interceptBackPressed(): Boolean = false

    fun finishActivity() {
        // Does nothing when the fragment is not attached to an activity.
        activity?.finish()
    }

    val owner: Fragment
        get() = this

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: CoreBusEvent) {
    }

    protected abstract fun initBinding(): VB
    protected abstract fun initView()
}
