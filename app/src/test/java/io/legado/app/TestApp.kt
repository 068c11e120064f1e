package io.legado.app

import com.blankj.utilcode.util.Utils
import io.legado.app.xnovel.work.utils.SPUtil
import standin.server.StandInServer

/**
 * The application of the tests and of the start command (robolectric.properties): it starts the
 * backend stand-in and points the app's host settings at it (the current host and the host list, so
 * that a host switch lands on the stand-in too), then runs the app's own start, whose calls (ads,
 * config, system settings, the host refresh) so reach the stand-in. Each test has its own
 * application, so its own stand-in, stopped when the application ends.
 */
open class TestApp : App() {

    lateinit var server: StandInServer

    /** The stand-in's port; 0 takes a free one. */
    protected open val port = 0

    override fun onCreate() {
        application = this // the host settings are stored through the app
        server = StandInServer.start(port)
        pointAtStandIn()
        // on a device utilcode's own provider (its AAR's manifest) hands it the application at start;
        // Robolectric creates no provider then, and the library would keep an earlier test's application
        Utils.init(this)
        // This runs last so the app's start reads the host settings written above.
        super.onCreate()
    }

    /** The stored host and host list: the stand-in's. */
    fun pointAtStandIn() {
        SPUtil.put_sp_config_http_host(server.baseUrl())
        SPUtil.put_sp_config_hostlist("""[{"host":"${server.baseUrl()}","isUsed":true,"usedTime":0}]""")
    }

    override fun onTerminate() {
        super.onTerminate()
        server.stop()
    }
}
