package io.legado.app.xnovel.work.bean

import io.legado.app.xnovel.work.utils.CompatUtil

/**
 * App settings kept on the device as JSON by SPUtil.
 */
class AppLocalSettingBean {

    /**
     * When the app was first installed on this device, in milliseconds; taken from the package
     * when no stored value overrides it.
     */
    var firstInstallTime: Long = CompatUtil.getApplication().let {
        // Runs on every construction, so each new instance queries the package manager even before
        // a stored value replaces it.
        it.packageManager.getPackageInfo(it.packageName, 0).firstInstallTime
    }
}
