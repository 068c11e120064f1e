/*
 * A Kotlin fun interface, so a lambda can stand in for it.
 */
package io.legado.app.xnovel.core.ifuntions

/**
 * 无参回调
 */
fun interface IAction {
    fun run()
}
