/*
 * Throwable signalling a server token failure, built from an optional message and cause;
 * constructor arguments that are not supplied default to null.
 */
package io.legado.app.xnovel.work.api

class ServerTokenErrorException(code : Int?, msg: String?, throwable: Throwable?) : Throwable(msg, throwable) {
    constructor(message: String?) : this(null, message, null)
    constructor(code: Int?) : this(code, null, null)
    constructor(code: Int?,message: String?) : this(code, message, null)
    /**
     * A null cause gives a null message and no cause.
     */
    constructor(throwable: Throwable?) : this(null, throwable?.toString(), throwable)
    constructor() : this(null, null, null)
}
