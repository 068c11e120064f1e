/*
 * Book-list card whose click either shows a toast for statuses 1 and 2 or opens the book-list
 * introduction route with the item's id.
 */
package io.legado.app.xnovel.work.ui.widgets.cells

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout

import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.api.resp.ShudanBean
import io.legado.app.xnovel.work.utils.CompatUtil

open class ShudanItemViewStyle(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    var data: ShudanBean? = null

    init {
        setOnClickListener {
            when (data?.status) {
                1 -> CompatUtil.showToast("还未通过审核")
                2 -> CompatUtil.showToast("审核不通过")
                else -> ARouterUtil.startActivity(
                    "/activity/ShudanIntroduceActivity",
                    Bundle().apply {
                        // With no bound data the status is null, so this branch still runs and
                        // sends id 0.
                        putInt("id", data?.id ?: 0)
                    })
            }
        }
    }


    open fun bindData(data: ShudanBean) {
        this.data = data
    }
}
