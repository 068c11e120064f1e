package io.legado.app.xnovel.work.manager

import android.os.Handler
import android.os.Looper
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import io.legado.app.xnovel.work.api.resp.RespUser
import io.legado.app.xnovel.work.utils.SPUtil
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the logged-in user. The user is read from storage on first use; an empty RespUser (no
 * token) stands for "not logged in".
 */
object UserCenterManager {

    /**
     * Notified on the main thread whenever setUser or exit changes the user.
     */
    fun interface IUserChangeListener {
        fun onChange(user: RespUser)
    }

    /**
     * Copy-on-write, so a listener may add or remove listeners while being notified.
     */
    val listeners = CopyOnWriteArrayList<IUserChangeListener>()

    private val mainHandler = Handler(Looper.getMainLooper())

    private var user: RespUser? = null

    fun getUser(): RespUser {
        // Storage is read only while nothing is cached. After that this copy is returned until
        // setUser replaces it.
        return user ?: (SPUtil.getLoginSp() ?: RespUser()).also { user = it }
    }

    /**
     * Replaces the user, stores it and notifies the listeners. The requests after it carry the
     * new user's token (an empty one once logged out) as OkGo's common header.
     */
    fun setUser(user: RespUser) {
        this.user = user
        // The token goes under the same header key each time, so it replaces the previous user's
        // token.
        OkGo.getInstance().addCommonHeaders(HttpHeaders().apply { put("token", user.token) })
        // This must follow the assignment above, because syncSp reads the user through getUser.
        syncSp()
        notifyChange()
    }

    fun isLogin(): Boolean = getUser().token.isNotEmpty()

    fun isBindPhone(): Boolean = getUser().phone.isNotEmpty()

    /**
     * Logs out locally: the stored user is dropped and listeners get an empty user.
     */
    fun exit() {
        setUser(RespUser())
    }

    /**
     * Writes the current user back to storage, for example after its fields were refreshed in
     * place; a user without a login is removed from storage.
     */
    fun syncSp() {
        SPUtil.setLoginSp(if (isLogin()) getUser() else null)
    }

    private fun notifyChange() {
        // Captured now, so a posted notification carries this change's user even if another
        // setUser follows.
        val current = getUser()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listeners.forEach { it.onChange(current) }
        } else {
            // Off the main thread, listeners run later on it, not before setUser returns.
            mainHandler.post { listeners.forEach { it.onChange(current) } }
        }
    }
}
