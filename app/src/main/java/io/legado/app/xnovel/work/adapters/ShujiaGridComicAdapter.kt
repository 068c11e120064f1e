/*
 * Grid bookshelf adapter for comics that registers a default delegate and a group delegate, with
 * the same structure as ShujiaGridAdapter.
 */
package io.legado.app.xnovel.work.adapters

import io.legado.app.xnovel.core.adapter.BaseMultiAdapterDelegate
import io.legado.app.xnovel.core.adapter.BaseMultiDelegateQuickAdapter
import io.legado.app.xnovel.work.api.resp.SJBean

class ShujiaGridComicAdapter(dataList: List<SJBean>) :
        BaseMultiDelegateQuickAdapter<SJBean>(dataList) {

    override fun initMultiDelegate(delegates: MutableList<BaseMultiAdapterDelegate<SJBean>>) {
        delegates.add(SJGridDelegateComicDefault(this))
        delegates.add(SJGridDelegateComicGroup(this))
    }
}
