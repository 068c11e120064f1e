/*
 * Shows and hides a full-size loading overlay inside the given root view. startLoading first
 * removes any earlier overlay, so repeated calls never stack them. stopLoading hides the overlay,
 * removes it and clears the reference, so a second call does nothing.
 */
package io.legado.app.xnovel.work.ui.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

import io.legado.app.R
import io.legado.app.utils.gone
import io.legado.app.utils.visible
import io.legado.app.xnovel.work.utils.CompatUtil

/**
 * 页面的加载状态切换帮助类
 *
 */
class PageLoadStateHelper (var pageRootView: ViewGroup) {

    var loadingView: View? = null

    fun startLoading(){
        loadingView?.let {
            pageRootView.removeView(it)
        }
        loadingView = null

        // The overlay is inflated with attachToRoot false, so it is added only once, below, with
        // explicit MATCH_PARENT params.
        loadingView = LayoutInflater.from(CompatUtil.getApplication()).inflate(R.layout.nv_comm_pageloading, pageRootView, false)
        pageRootView.addView(loadingView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT)
        )
        loadingView?.findViewById<View?>(R.id.layout_loading)?.visible()
    }

    fun stopLoading(){
        if(loadingView != null){
            loadingView?.findViewById<ProgressBar?>(R.id.layout_loading)?.gone()
            pageRootView.removeView(loadingView)
        }
        loadingView = null
    }

}
