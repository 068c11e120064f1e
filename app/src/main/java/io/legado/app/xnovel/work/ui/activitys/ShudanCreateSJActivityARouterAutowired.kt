/*
 * Copies the "ids" route extra into ShudanCreateSJActivity's field; ARouter locates this class by
 * its name.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// 注入页面参数，类名需与 ARouter 的查找规则一致
class `ShudanCreateSJActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ShudanCreateSJActivity
    // When there are no extras, or no "ids" entry, the field keeps the value it already had.
    substitute.ids = substitute.intent.extras?.getString("ids", substitute.ids) ?: substitute.ids
  }
}
