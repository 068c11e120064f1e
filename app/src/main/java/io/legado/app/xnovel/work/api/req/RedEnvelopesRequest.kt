/*
 * Immutable request pairing an integer money amount with a uid.
 */
package io.legado.app.xnovel.work.api.req

data class RedEnvelopesRequest(val money:Int, val uid:String)
