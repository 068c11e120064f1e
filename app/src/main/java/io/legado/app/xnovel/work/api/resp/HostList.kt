package io.legado.app.xnovel.work.api.resp

/**
 * Defaults to an empty list when the response has no hosts.
 */
class HostList {
    var hosts: List<String> = listOf()
}
