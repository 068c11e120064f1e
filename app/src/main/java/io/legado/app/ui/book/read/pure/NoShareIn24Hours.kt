/*
 * Gate used as a plain function value: compares the current time with the stored share time plus
 * one day.
 */
package io.legado.app.ui.book.read.pure

import io.legado.app.xnovel.work.utils.SPUtil

/**
 * Returns true only when more than 24 hours (86,400,000 ms) have passed since the stored share
 * time.
 */
internal object NoShareIn24Hours : () -> Boolean {
    override fun invoke(): Boolean {
        return System.currentTimeMillis() > SPUtil.get_sp_share_to_read_book_time() + 1000 * 60 * 60 * 24
    }
}
