package io.legado.app.xnovel.work.api.resp

/**
 * Result of the bank card information request; no field of it is read.
 */
class RespBank {
}
