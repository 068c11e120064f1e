package io.legado.app.ui.book.read.pure

import android.net.Uri
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.Gson
import io.legado.app.data.appDb
import io.legado.app.data.entities.BookChapter
import io.legado.app.service.help.ReadBook
import io.legado.app.xnovel.work.api.resp.ChapterItem
import io.legado.app.xnovel.work.manager.LoadManager
import io.legado.app.xnovel.work.manager.LoadUtil
import java.io.File
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction

/**
 *
 * 本地导入的 TXT：没有章节（或章节文件缺失）时按章节标题切分全文，写入章节表和章节缓存，
 * 然后像在线书一样定位当前章节
 *
 */
internal class LoadLocalBookTask(
    private val activity: PureReadBookActivity,
) : ThreadUtils.SimpleTask<Any>() {

    override fun doInBackground(): Any {
        val book = activity.book
        val bookUrl = activity.bookUrl
        var chapters = appDb.bookChapterDao.getChapterList(bookUrl)
        if (chapters.isEmpty() || chapters.any { !LoadUtil.isExists(book, it) }) {
            val parts = splitChapters(readText(book.local_file_url))
            val newChapters = parts.mapIndexed { index, part ->
                val item = ChapterItem().apply {
                    id = index + 1
                    name = part.first
                    source = LoadManager.LOCAL_SOURCE
                    has_content = 1
                }
                BookChapter().apply {
                    this.bookUrl = bookUrl
                    this.index = index
                    title = part.first
                    tag = Gson().toJson(item)
                }
            }
            appDb.bookChapterDao.delByBook(bookUrl)
            appDb.bookChapterDao.insert(*newChapters.toTypedArray())
            newChapters.forEachIndexed { index, chapter ->
                LoadUtil.writeFile(book, chapter, parts[index].second)
            }
            chapters = appDb.bookChapterDao.getChapterList(bookUrl)
        }
        activity.groupChapterList = chapters.map { it.tagBookChapter }.toMutableList()
        activity.bookChapterList = chapters.toMutableList()
        activity.findBookChapter()
        ReadBook.durChapterIndex = activity.bookChapterList.indexOf(activity.bookChapterCurrent).coerceAtLeast(0)
        ReadBook.chapterSize = activity.bookChapterList.size
        return ""
    }

    override fun onSuccess(result: Any) {
        activity.checkCacheBookLoad()
        activity.binding.chapterView.resetChapterListAdapter()
    }

    /**
     * 读出文件全文：先按 UTF-8 严格解码，不合法时按 GBK
     */
    private fun readText(url: String): String {
        val uri = Uri.parse(url)
        val bytes = if (uri.scheme == "content") {
            activity.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: ByteArray(0)
        } else {
            File(uri.path ?: url).readBytes()
        }
        val decoder = Charsets.UTF_8.newDecoder()
            .onMalformedInput(CodingErrorAction.REPORT)
            .onUnmappableCharacter(CodingErrorAction.REPORT)
        val text = runCatching { decoder.decode(ByteBuffer.wrap(bytes)).toString() }
            .getOrElse { String(bytes, Charset.forName("GBK")) }
        return text.removePrefix("\uFEFF").replace("\r\n", "\n")
    }

    /**
     * (标题, 正文) 列表。找不到章节标题时按约 8000 字一节切分
     */
    private fun splitChapters(text: String): List<Pair<String, String>> {
        val result = arrayListOf<Pair<String, String>>()
        val matches = titleRegex.findAll(text).toList()
        if (matches.isEmpty()) {
            var start = 0
            while (start < text.length) {
                var end = (start + 8000).coerceAtMost(text.length)
                if (end < text.length) {
                    val lineEnd = text.indexOf('\n', end)
                    end = if (lineEnd == -1) text.length else lineEnd + 1
                }
                result.add("第${result.size + 1}节" to text.substring(start, end))
                start = end
            }
            if (result.isEmpty()) result.add("第1节" to "")
            return result
        }
        val preface = text.substring(0, matches[0].range.first)
        if (preface.isNotBlank()) result.add("前言" to preface)
        matches.forEachIndexed { index, match ->
            val end = if (index + 1 < matches.size) matches[index + 1].range.first else text.length
            result.add(match.value.trim() to text.substring(match.range.last + 1, end))
        }
        return result
    }

    companion object {
        private val titleRegex = Regex(
            "^[ \\t\\u3000]*(第[0-9０-９零一二三四五六七八九十百千万两〇]+[章节回卷集部篇][^\\n]{0,30}|序章[^\\n]{0,30}|楔子[^\\n]{0,30}|番外[^\\n]{0,30})[ \\t\\u3000]*$",
            RegexOption.MULTILINE
        )
    }
}
