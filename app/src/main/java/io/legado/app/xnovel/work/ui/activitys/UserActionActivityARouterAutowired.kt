/*
 * Copies the intent extras "pageName", "pageFrom", "mobilePhone" and "bind_phone" into the
 * matching UserActionActivity fields when ARouter injects it.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `UserActionActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if the target is not a UserActionActivity.
        val substitute = target as UserActionActivity
        substitute.pageName = substitute.intent.getSerializableExtra("pageName") as UserActionActivity.PageName?
        substitute.pageFrom = substitute.intent.getSerializableExtra("pageFrom") as UserActionActivity.PageFrom?
        substitute.mobilePhone = substitute.intent.extras?.getString("mobilePhone", substitute.mobilePhone)?:substitute.mobilePhone
        substitute.bind_phone = substitute.intent.getIntExtra("bind_phone", substitute.bind_phone)
    }
}
