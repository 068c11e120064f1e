/*
 * Grid bookshelf adapter that registers the plain-book delegate (type 0) and the group delegate
 * (type 1) on the shared multi-delegate base.
 */
package io.legado.app.xnovel.work.adapters

import io.legado.app.xnovel.core.adapter.BaseMultiAdapterDelegate
import io.legado.app.xnovel.core.adapter.BaseMultiDelegateQuickAdapter
import io.legado.app.xnovel.work.api.resp.SJBean

class ShujiaGridAdapter(dataList: List<SJBean>) : BaseMultiDelegateQuickAdapter<SJBean>(dataList) {

    override fun initMultiDelegate(delegates: MutableList<BaseMultiAdapterDelegate<SJBean>>) {
        delegates.add(SJGridDelegateDefault(this))
        delegates.add(SJGridDelegateGroup(this))
    }
}
