package io.legado.app.xnovel.work.api.resp

/**
 * Immutable pair of a column count and an adapter style, as returned by getGroupConfig.
 */
class GroupConfig(val column: Int, val adapterStyle: Int)
