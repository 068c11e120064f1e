package io.legado.app.xnovel.work.utils

import io.legado.app.xnovel.work.manager.UserCenterManager

object LoginUtil {

    /**
     * True when a user is logged in; otherwise opens the login screen with a toast and returns
     * false.
     */
    fun checkLoginAction(): Boolean {
        if (UserCenterManager.isLogin()) {
            return true
        }
        GotoUtil.gotoLogin(true)
        return false
    }
}
