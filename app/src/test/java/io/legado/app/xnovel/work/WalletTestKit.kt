package io.legado.app.xnovel.work

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import io.legado.app.xnovel.work.api.OkApiSwitch
import io.legado.app.xnovel.work.api.resp.RespUser
import io.legado.app.xnovel.work.manager.UserCenterManager
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.time.Duration

/** The stand-in with a signed-in user for the wallet tests, and waits for the app's requests. */
object WalletTestKit {

    /** The stand-in as the app's only host, so a host switch after failed requests stays on it. */
    fun start(): StandInServer = io.legado.app.startStandIn().also { OkApiSwitch.resetErrorTimes() }

    /** Signs a stand-in user in as the login screen does: the token header and the stored user. */
    fun signIn(server: StandInServer, id: Int) {
        val u = server.state().users[id]!!
        val token = server.state().issueToken(u)
        // As a common header, the token goes with every later OkGo request.
        OkGo.getInstance().addCommonHeaders(HttpHeaders().apply { put("token", token) })
        UserCenterManager.listeners.clear() // screens of earlier tests
        UserCenterManager.setUser(RespUser().apply {
            this.id = u.id; this.token = token; name = u.name; phone = u.phone; gold = u.gold; code = u.code
        })
    }

    /** Runs the main looper, its clock too, until no request is under way and nothing is left to run. */
    fun settle() {
        val dispatcher = OkGo.getInstance().okHttpClient.dispatcher
        // A 15 s cap; on timeout settle just returns and the caller's checks fail instead.
        val end = System.currentTimeMillis() + 15_000
        var quiet = 0
        // Three quiet rounds in a row, so a request started by a callback in one round shows up in
        // the next.
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
            // Any running or queued call starts the count again.
            quiet = if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0) quiet + 1 else 0
        }
    }

    /** The row view of a list's item, after laying the list out. */
    fun row(list: RecyclerView, position: Int): View {
        // An exact 1080 × 4000 measure lays the rows out; a position whose row is not laid out
        // makes the !! below fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
