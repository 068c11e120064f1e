/*
 * Copies the title, channel, r_type and bookType intent extras onto a SeeMoreActivity.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// 注入页面参数，类名需与 ARouter 的查找规则一致
class `SeeMoreActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as SeeMoreActivity
    // getString falls back to the current value when the key is missing, and the elvis covers a
    // null extras bundle, so each field changes only when its extra is present.
    substitute.title = substitute.intent.extras?.getString("title", substitute.title) ?: substitute.title
    substitute.channel = substitute.intent.extras?.getString("channel", substitute.channel) ?: substitute.channel
    substitute.r_type = substitute.intent.extras?.getString("r_type", substitute.r_type) ?: substitute.r_type
    substitute.bookType = substitute.intent.extras?.getString("bookType", substitute.bookType) ?: substitute.bookType
  }
}
