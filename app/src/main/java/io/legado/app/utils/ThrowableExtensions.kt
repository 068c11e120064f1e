package io.legado.app.utils

/**
 * 异常信息，没有 message 时用 toString()
 */
val Throwable.msg: String
    get() = message ?: toString()
