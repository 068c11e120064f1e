/*
 * Copies launch extras from the intent of a BookIntroduceActivity into its fields when ARouter
 * injects it, before the activity reads them.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import io.legado.app.xnovel.work.bean.ConvertBook

class `BookIntroduceActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is null or is not a BookIntroduceActivity.
        val castTarget = target as BookIntroduceActivity
        // With no "bookId" extra, the field keeps its current value, because that value is passed
        // as the default.
        castTarget.bookId = castTarget.getIntent().getIntExtra("bookId", castTarget.bookId)
        // A missing "origin_Book" extra sets the field to null.
        castTarget.origin_Book = castTarget.getIntent().getSerializableExtra("origin_Book") as ConvertBook?
        // The lateinit field is read only when the extra is there; a missing one leaves it unset.
        castTarget.getIntent().getExtras()?.getString("argumentBookType")?.let { castTarget.argumentBookType = it }
    }
}
