package io.legado.app.xnovel.work.api.resp

/**
 * Result of the account calls that answer with no payload.
 */
class RespEmpty {
}
