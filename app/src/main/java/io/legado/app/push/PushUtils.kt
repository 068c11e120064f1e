package io.legado.app.push

import android.util.Log

/**
 * Binding of the logged-in account to push messages. The app ships no push SDK: the server knows
 * the device from the push-key header sent with every request, so binding only records the
 * account in the log.
 */
object PushUtils {

    private const val TAG = "PushUtils"

    fun bindAccount(account: Int) {
        // Only logs the account id; nothing is sent or stored.
        Log.i(TAG, "bindAccount: $account")
    }
}
