/*
 * Holds two sets of source rules fetched from the server, kept in memory and as JSON in shared
 * preferences. Lookups reload a set from preferences when its field is null and return the first
 * rule matching the id, or null. isInnerChapterList uses the saved book status to decide whether
 * chapters come from the server API.
 */
package io.legado.app.xnovel.work.manager

import com.google.gson.Gson
import io.legado.app.xnovel.core.CoreAppOwner
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.BookAppSourceRules
import io.legado.app.xnovel.work.api.resp.BookSourceRules
import io.legado.app.xnovel.work.api.resp.Rule
import io.legado.app.xnovel.work.api.resp.RuleNew
import io.legado.app.xnovel.work.utils.SPUtil

object OutSourceRuleManager {
    private var bookSourceRules: BookSourceRules? = null
    private var bookAppSourceRules: BookAppSourceRules? = null

    suspend fun initSourcesRules() {
        OkApi.bookSource_Rule(CoreAppOwner(), consumer = {
            bookSourceRules = it
            SPUtil.set_rule_list(Gson().toJson(bookSourceRules))
        })

        // This result goes only to preferences, not to bookAppSourceRules. An already-loaded
        // in-memory copy keeps the older rules until the field is null again.
        OkApi.book_AppSourceRules().onSuccess {
            SPUtil.set_book_app_rule_list(Gson().toJson(it))
        }
    }

    fun getBookRule(id: Int): Rule? {
        // Lazy load: the first lookup after a restart reads the JSON saved by initSourcesRules.
        if (bookSourceRules == null) {
            bookSourceRules = Gson().fromJson(SPUtil.get_rule_list(), BookSourceRules::class.java)
        }
        bookSourceRules?.rules?.forEach {
            if (id == it.sourceId) {
                return it
            }
        }
        return null
    }

    fun getBookAppSourceRule(sourceId: Int): RuleNew? {
        if (bookAppSourceRules == null) {
            bookAppSourceRules = Gson().fromJson(SPUtil.get_book_app_rule_list(), BookAppSourceRules::class.java)
        }
        bookAppSourceRules?.rules?.forEach {
            if (sourceId == it.source_id) {
                return it
            }
        }
        return null
    }

    fun isInnerChapterList(bookId: Int): Boolean {
        val bookStatus = SpBookStatusManager.getBookStatus(bookId)
        // For example, source_id 5 with both internal ids at 0 gives false, which sends
        // NovelDownloadManager down the Jsoup scraping path.
        return bookStatus.source_id <= 1
                || bookStatus.internal_book_id != 0
                || bookStatus.internal_book_id_v2 != 0
    }

}
