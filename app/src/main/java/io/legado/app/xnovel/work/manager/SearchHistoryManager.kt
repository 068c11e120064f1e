/*
 * Keeps a separate recent-search list for novels and for comics, each stored in MMKV as the Gson
 * JSON of a CategorySearch. insert reads the stored bean, moves the term to the front, trims the
 * list and writes it back. getHistoryBean returns a fresh CategorySearch when nothing is stored or
 * the JSON fails to parse. clearHistory stores an empty string, which the reader treats the same
 * as having no history.
 */
package io.legado.app.xnovel.work.manager

import com.google.gson.Gson
import io.legado.app.App
import io.legado.app.xnovel.core.utils.MmkvUtil
import io.legado.app.xnovel.work.api.resp.CategorySearch

object SearchHistoryManager {

    private const val sp_search_history_list = "sp_search_history_list"  // 搜索历史记录
    private const val sp_comic_search_history_list = "sp_comic_search_history_list"  // 搜索历史记录

    private fun setSearchHistoryJson(searchHistoryJson: String, type: App.AppBookType) {

        when (type) {

            App.AppBookType.NOVEL_BOOK -> {

                MmkvUtil.putString(sp_search_history_list, searchHistoryJson)

            }

            App.AppBookType.COMIC_BOOK -> {

                MmkvUtil.putString(sp_comic_search_history_list, searchHistoryJson)

            }

        }

    }

    private fun getSearchHistoryJson(type: App.AppBookType): String {

        return when (type) {

            App.AppBookType.NOVEL_BOOK -> {

                MmkvUtil.getString(sp_search_history_list, "")

            }

            App.AppBookType.COMIC_BOOK -> {

                MmkvUtil.getString(sp_comic_search_history_list, "")

            }

        }

    }

    fun insert(history: String, type: App.AppBookType) {
        val historyBean = getHistoryBean(type)
        // Any equal entry is dropped before the term is put back at index 0, so repeating a search
        // moves it to the front instead of adding a copy; e.g. [b, a] plus a gives [a, b].
        val list = historyBean.list.filter {
            it != history
        }.toCollection(ArrayList())
        list.add(0, history)
        historyBean.list = list
        // Only one entry is removed, so 15 distinct terms plus a new one become 16 and then 15
        // again, losing the oldest.
        if (historyBean.list.size > 15) {
            historyBean.list.removeAt(historyBean.list.size - 1)
        }
        saveHistory(historyBean, type)
    }

    fun saveHistory(bean: CategorySearch, type: App.AppBookType) {
        val json = Gson().toJson(bean)
        setSearchHistoryJson(json, type)
    }

    fun getHistoryBean(type: App.AppBookType):CategorySearch {
        val historyJson = getSearchHistoryJson(type)
        // A blank value, whether cleared or never set, skips Gson entirely.
        return if (!historyJson.isNullOrEmpty()) {
            try {
                val categorySearch = Gson().fromJson(
                    historyJson, CategorySearch::class.java
                )
                categorySearch
            } catch (e: Exception) {
                CategorySearch()
            }
        } else {
            CategorySearch()
        }
    }

    fun clearHistory(type: App.AppBookType) {
        setSearchHistoryJson("", type)
    }
}
