package io.legado.app.xnovel.work.api

/**
 * An error answer of the circle service, with its retcode (20007: not logged in).
 */
class OkApiException(val retcode: Int, msg: String?) : Throwable(msg)
