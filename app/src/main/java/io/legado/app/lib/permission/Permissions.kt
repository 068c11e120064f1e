/*
 * Gives short names for the platform's two storage permission strings as compile-time constants,
 * for use in PermissionsCompat.Builder.addPermissions calls.
 */
package io.legado.app.lib.permission

import android.Manifest

/**
 * 权限名称常量
 */
object Permissions {
    const val READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE
    const val WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE
}
