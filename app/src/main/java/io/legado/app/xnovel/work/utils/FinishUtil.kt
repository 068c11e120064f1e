package io.legado.app.xnovel.work.utils

import io.legado.app.xnovel.core.CoreApplicationManager
import io.legado.app.xnovel.work.ui.activitys.UserActionActivity

object FinishUtil {

    /**
     * Closes every open login / register / password screen, for example once a login succeeded.
     */
    fun finishAllUserActionActivity() {
        CoreApplicationManager.finishFindAllActivity(UserActionActivity::class.java)
    }
}
