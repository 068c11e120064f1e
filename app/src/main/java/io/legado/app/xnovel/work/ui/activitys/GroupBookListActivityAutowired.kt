/*
 * Fills a GroupBookListActivity from its launch intent: group_id as a Long, group_name as a String
 * and isComic as a Boolean. Each field keeps its current value when the key is absent. As an
 * ARouter ISyringe, the activity is passed to inject, which must run after the intent is
 * available.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GroupBookListActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any target other than GroupBookListActivity throws ClassCastException here.
    val substitute = target as GroupBookListActivity
    substitute.group_id =
      substitute.intent.getLongExtra("group_id", substitute.group_id)
    // The null check on extras is what makes the !! below safe to reach.
    substitute.group_name = if (substitute.intent.extras == null) substitute.group_name else
      substitute.intent.extras!!.getString("group_name", substitute.group_name)
    substitute.isComic =
      substitute.intent.getBooleanExtra("isComic", substitute.isComic)
  }
}
