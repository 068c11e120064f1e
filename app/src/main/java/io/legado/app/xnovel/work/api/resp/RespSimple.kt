package io.legado.app.xnovel.work.api.resp

/**
 * Result of the disclaimer request; no field of it is read.
 */
class RespSimple {
}
