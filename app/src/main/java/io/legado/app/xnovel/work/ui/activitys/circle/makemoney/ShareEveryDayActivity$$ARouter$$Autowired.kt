/*
 * Copies three launch extras onto a ShareEveryDayActivity, using each field's current value as the
 * default when its extra is missing.
 */
package io.legado.app.xnovel.work.ui.activitys.circle.makemoney

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills the activity's fields from its intent extras; ARouter finds this class by its name.
 */
class `ShareEveryDayActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The unchecked cast throws ClassCastException if any other object is passed. Each lookup
        // names the same key as the field it fills, so renaming a field here must match the
        // sender's extra key.
        val substitute = target as ShareEveryDayActivity
        substitute.isShare = substitute.intent.getBooleanExtra("isShare", substitute.isShare)
        substitute.isBonus = substitute.intent.getBooleanExtra("isBonus", substitute.isBonus)
        substitute.day_share = substitute.intent.getIntExtra("day_share", substitute.day_share)
    }
}
