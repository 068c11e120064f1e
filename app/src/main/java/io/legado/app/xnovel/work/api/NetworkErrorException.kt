package io.legado.app.xnovel.work.api

/**
 * A request that could not reach the server (connection, timeout, IO); the original error is the
 * cause. processSwitchHost counts these towards switching the host.
 */
class NetworkErrorException(message: String?, cause: Throwable?) : Exception(message, cause)
