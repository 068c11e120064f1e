/*
 * Data class pairing a book id with its App.AppBookType; equality compares both fields.
 */
package io.legado.app.xnovel.work.bean

import io.legado.app.App

data class LastReadBean(
        var bookId: Int,
        var bookType: App.AppBookType
)
