/*
 * Serializable version record whose numeric fields default to zero and text fields to empty.
 */
package io.legado.app.xnovel.work.api.resp

import java.io.Serializable

class ConfigVersionModel: Serializable {
    var version = 0
    var version_name = ""
    var download_url = ""
    var describe = ""
    var update = 0
    var id = 0
    var system = ""
    var utime = 0
}
