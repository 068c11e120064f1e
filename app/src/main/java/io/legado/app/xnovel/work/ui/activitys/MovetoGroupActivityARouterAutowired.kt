/*
 * Fills a MovetoGroupActivity's bookIds and isComic from its intent extras when ARouter injects
 * it. If an extra is missing, the field keeps its current value. Passing a target of any other
 * type throws ClassCastException.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MovetoGroupActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MovetoGroupActivity
        substitute.bookIds = substitute.intent.extras?.getString("bookIds", substitute.bookIds) ?: substitute.bookIds
        substitute.isComic = substitute.intent.getBooleanExtra("isComic", substitute.isComic)
        
    }
}
