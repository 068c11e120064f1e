/*
 * Comic counterpart of the list bookshelf adapter. It registers the comic delegates for plain
 * entries and groups.
 */
package io.legado.app.xnovel.work.adapters

import io.legado.app.xnovel.core.adapter.BaseMultiAdapterDelegate
import io.legado.app.xnovel.core.adapter.BaseMultiDelegateQuickAdapter
import io.legado.app.xnovel.work.api.resp.SJBean
import io.legado.app.xnovel.work.bean.SjListMode

class SJListComicAdapter(dataList: List<SJBean>) : BaseMultiDelegateQuickAdapter<SJBean>(dataList) {

    override fun initMultiDelegate(delegates: MutableList<BaseMultiAdapterDelegate<SJBean>>) {
        delegates.add(SJBeanDelegateComicDefault(this))
        delegates.add(SJBeanDelegateComicGroup(this))
    }

    /**
     * Only delegates implementing ListModeComicInterface receive the new mode; the others are left
     * unchanged.
     */
    fun updateListMode(mode: SjListMode) {
        for (delegate in delegates) {
            if (delegate is ListModeComicInterface) {
                delegate.setListMode(mode)
            }
        }
    }

}
