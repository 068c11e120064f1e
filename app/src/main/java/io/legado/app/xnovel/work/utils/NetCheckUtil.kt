package io.legado.app.xnovel.work.utils

import com.blankj.utilcode.util.NetworkUtils

object NetCheckUtil {

    /**
     * Whether the device has a connected network; it does not test that the server is reachable.
     */
    fun hasNet(): Boolean = NetworkUtils.isConnected()
}
