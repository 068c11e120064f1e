package io.legado.app.xnovel.work.api.resp

/**
 * Result of an SMS code request; only its arrival is used.
 */
class RespSms {
}
