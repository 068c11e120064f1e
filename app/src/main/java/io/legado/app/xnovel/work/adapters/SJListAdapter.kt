/*
 * Multi-type list adapter for the bookshelf in list layout. It registers one delegate for plain
 * books and one for groups, and it can pass a list mode down to them.
 */
package io.legado.app.xnovel.work.adapters

import io.legado.app.xnovel.core.adapter.BaseMultiAdapterDelegate
import io.legado.app.xnovel.core.adapter.BaseMultiDelegateQuickAdapter
import io.legado.app.xnovel.work.api.resp.SJBean
import io.legado.app.xnovel.work.bean.SjListMode

class SJListAdapter(dataList: List<SJBean>) : BaseMultiDelegateQuickAdapter<SJBean>(dataList) {

    override fun initMultiDelegate(delegates: MutableList<BaseMultiAdapterDelegate<SJBean>>) {
        delegates.add(SJBeanDelegateDefault(this))
        delegates.add(SJBeanDelegateGroup(this))
    }

    /**
     * Only delegates implementing ListModeInterface receive the mode; the others are skipped.
     */
    fun updateListMode(mode: SjListMode) {
        for (delegate in delegates) {
            if (delegate is ListModeInterface) {
                delegate.setListMode(mode)
            }
        }
    }
}
