/*
 * ARouter finds this injector by its class name and calls inject with the activity, which copies
 * the "pageName" extra into the field.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BankActionActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BankActionActivity
        // A missing extra gives null; an extra of another type makes the cast throw.
        substitute.pageName = substitute.intent.getSerializableExtra("pageName") as BankActionActivity.BankPageName?
    }
}
