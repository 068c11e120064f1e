package io.legado.app.lib.permission

import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicInteger

/**
 * 运行时权限申请：PermissionsCompat.Builder(activity 或 fragment).addPermissions(..).onGranted{}.request()
 */
class PermissionsCompat private constructor(
    private val activity: () -> ComponentActivity,
    private val permissions: List<String>,
    private val rationale: CharSequence?,
    private val onGranted: (() -> Unit)?
) {

    companion object {
        /**
         * Each request gets its own registry key, so requests pending at the same time do not
         * collide.
         */
        private val nextKey = AtomicInteger()
    }

    /**
     * Runs onGranted at once when everything is already granted; otherwise asks for the missing
     * permissions and runs it only if all of them are granted. A refusal shows the rationale.
     */
    fun request() {
        val activity = activity()
        // Only the missing permissions are requested, and only they are checked in the result.
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        // An empty permission list counts as granted at once.
        if (missing.isEmpty()) {
            onGranted?.invoke()
            return
        }
        // Registered on the registry directly (not through the lifecycle), so it can be called
        // at any time, and unregistered once the result has come back.
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register(
            "PermissionsCompat#" + nextKey.getAndIncrement(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher.unregister()
            // Every missing permission must be granted; a partial grant counts as refusal.
            if (missing.all { result[it] == true }) {
                onGranted?.invoke()
            } else if (!rationale.isNullOrEmpty()) {
                Toast.makeText(activity, rationale, Toast.LENGTH_LONG).show()
            }
        }
        launcher.launch(missing.toTypedArray())
    }

    class Builder private constructor(private val activity: () -> ComponentActivity) {

        constructor(activity: ComponentActivity) : this({ activity })

        /**
         * The activity is resolved only at request time; requireActivity() throws if the fragment
         * is detached then.
         */
        constructor(fragment: Fragment) : this({ fragment.requireActivity() })

        private val permissions = arrayListOf<String>()
        private var rationale: CharSequence? = null
        private var onGranted: (() -> Unit)? = null

        fun addPermissions(vararg permissions: String): Builder {
            this.permissions.addAll(permissions)
            return this
        }

        fun rationale(rationale: CharSequence): Builder {
            this.rationale = rationale
            return this
        }

        fun onGranted(callback: () -> Unit): Builder {
            onGranted = callback
            return this
        }

        fun request(): PermissionsCompat {
            // The list is copied, so later addPermissions calls on this builder do not change this
            // request. Each call starts a new request.
            return PermissionsCompat(activity, permissions.toList(), rationale, onGranted).apply {
                request()
            }
        }
    }
}
