/*
 * Fetches chapter text and chapter lists from web pages with Jsoup, running each fetch as a
 * ThreadUtils IO task. Each fetch looks up a per-source rule in OutSourceRuleManager. Without a
 * rule it uses fixed selectors: #content for text and #list a for chapter links. With a rule it
 * slices the raw HTML between marker strings using the private toCutHtmlAfter and toCutHtmlBefore
 * helpers. Callers get results through Consumer callbacks, and content callbacks are posted to the
 * UI thread.
 */
package io.legado.app.xnovel.work.utils

import androidx.core.util.Consumer

import com.blankj.utilcode.util.ThreadUtils

import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.api.resp.ChapterItem
import io.legado.app.xnovel.work.api.resp.ContentInfo
import io.legado.app.xnovel.work.api.resp.Rule
import io.legado.app.xnovel.work.manager.OutSourceRuleManager

import java.util.regex.Pattern

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.jsoup.Jsoup

object JsoupUtil {

    /**
     * Loads one chapter's text using the legacy Rule model from getBookRule, and delivers it as a
     * ContentInfo.
     */
    fun jsoupChapterContent(
        item: ChapterItem,
        consumer: Consumer<ContentInfo>,
        fail: Consumer<String>
    ) {
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<String>() {
            override fun doInBackground(): String {
                val html = kotlin.runCatching {
                    // A null item.url throws here, and runCatching turns that into the failure
                    // path.
                    val document = Jsoup.connect(item.url!!).get()
                    val content = StringBuilder()
                    val sourceRule = OutSourceRuleManager.getBookRule(item.source)
                    if (sourceRule == null) {
                        val elements = document.select("#content")
                        for (element in elements) {
                            // Only "&nbsp;" and the exact "<br>" are stripped; "<br/>" and "<br
                            // />" stay in the content.
                            content.append(element.html().replace("&nbsp;", " ").replace("<br>", ""))
                        }
                    } else {
                        getContentByRule(document.toString(), sourceRule, content)
                    }
                    content.toString()
                }.onFailure {
                    // fail is called on the IO thread. The empty default is still returned, so
                    // onSuccess also hands the consumer a ContentInfo with empty content.
                    LoggerUtil.onKotlinFailure(it)
                    fail.accept(it.message)
                }.getOrDefault("")
                LoggerUtil.out("抓取内容 item = $item , html = $html ")
                return html
            }

            override fun onSuccess(result: String?) {
                // Both the ContentInfo construction and the consumer call run on the UI thread.
                ThreadUtils.runOnUiThread {
                    val contentInfo = ContentInfo()
                    contentInfo.content = result.orEmpty()
                    consumer.accept(contentInfo)
                }
            }
        })
    }

    /**
     * Differs from jsoupChapterContent in two ways: it uses getBookAppSourceRule and an ordered
     * list of content_rules. A null url skips the fetch, so the consumer gets "" and fail is never
     * called.
     */
    fun jsoupChapterContentNew(
        item: ChapterItem,
        consumer: Consumer<ContentInfo>,
        fail: Consumer<String>
    ) {
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<String>() {
            override fun doInBackground(): String {
                var html = ""
                item.url?.let { url ->
                    kotlin.runCatching {
                        val document = Jsoup.connect(url).get()
                        val bookRule = OutSourceRuleManager.getBookAppSourceRule(item.source)
                        if (bookRule == null) {
                            val content = StringBuilder()
                            val elements = document.select("#content")
                            for (element in elements) {
                                content.append(element.html().replace("&nbsp;", " ").replace("<br>", ""))
                                // Reassigned on each pass, so html ends up holding all matched
                                // elements joined together.
                                html = content.toString()
                            }

                        } else {
                            // Rules start from the full document HTML and each one works on the
                            // previous rule's output. If a later rule throws, the partial html is
                            // still returned after fail runs.
                            html = document.toString()
                            // Apply the source's content rules in order
                            for (crn in bookRule.content_rules) {
                                // Any rule type other than cut, regex or replace is skipped, as is
                                // a rule whose fields are null.
                                when (crn.type) {
                                    "cut" -> {
                                        // left keeps the text after its first occurrence, then
                                        // right keeps the text before its first occurrence. For
                                        // example, with left "<p>" and right "</p>", "a<p>x</p>b"
                                        // becomes "x".
                                        crn.cut?.let { cut ->
                                            cut.left?.let { left ->
                                                html = html.toCutHtmlAfter(left)
                                            }
                                            cut.right?.let { right ->
                                                html = html.toCutHtmlBefore(right)
                                            }
                                        }
                                    }
                                    "regex" -> {
                                        // rx is compiled to a Regex, so it is matched as a
                                        // regular expression, not as plain text.
                                        crn.regex?.let { regex ->
                                            regex.regex?.let { rx ->
                                                regex.replace?.let { rp ->
                                                    html = html.replace(rx.toRegex(), rp)
                                                }
                                            }
                                        }
                                    }
                                    "replace" -> {
                                        // Plain text replacement of every occurrence, with no
                                        // regex meaning.
                                        crn.replace?.let { replace ->
                                            replace.origin?.let { origin ->
                                                replace.replace?.let { rp ->
                                                    html = html.replace(origin, rp)
                                                }
                                            }
                                        }
                                    }
                                }
                            }


                        }
                    }.onFailure {
                        LoggerUtil.onKotlinFailure(it)
                        fail.accept(it.message)
                    }
                }
                LoggerUtil.out("抓取内容 item = $item , html = $html ")
                return html
            }

            override fun onSuccess(result: String?) {
                ThreadUtils.runOnUiThread {
                    val contentInfo = ContentInfo()
                    contentInfo.content = result.orEmpty()
                    consumer.accept(contentInfo)
                }
            }
        })
    }


    /**
     * Cuts the page in this order: start, left, right, ad_head, ad_foot. A marker that is empty or
     * not found leaves the text unchanged. After the cuts, tags are stripped and "&nbsp;" becomes
     * a space, and the result is appended to content.
     */
    fun getContentByRule(htmlString: String, bookRule: Rule, content: StringBuilder) {
        content.append(
            delHTMLTag(
                htmlString
                    .toCutHtmlAfter(bookRule.contentRule.start)
                    .toCutHtmlAfter(bookRule.contentRule.left)
                    .toCutHtmlBefore(bookRule.contentRule.right)
                    .toCutHtmlAfter(bookRule.contentRule.ad_head)
                    .toCutHtmlBefore(bookRule.contentRule.ad_foot)
            )
                .replace("&nbsp;", " ")
                .replace("<br>", "")
        )
    }

    /**
     * Builds the chapter list for a table-of-contents page. Failures are passed to exception,
     * which does nothing by default, and the consumer then gets an empty list.
     */
    fun jsoupChapterList(
        chapter_list_url: String,
        source_id: Int,
        consumer: Consumer<MutableList<ChapterItem>>,
        exception: Consumer<Throwable> = Consumer { }
    ) {
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<MutableList<ChapterItem>>() {
            override fun onSuccess(result: MutableList<ChapterItem>) {
                consumer.accept(result)
            }

            override fun doInBackground(): MutableList<ChapterItem> {
                kotlin.runCatching {
                    val document = Jsoup.connect(chapter_list_url).get()
                    val chapterList = mutableListOf<ChapterItem>()
                    val sourceRule = OutSourceRuleManager.getBookRule(source_id)
                    if (sourceRule == null) {
                        val elements = document.select("#list").select("a")
                        for (i in elements.indices) {
                            val element = elements[i]
                            val herf = element.attr("href")
                            val name = element.html().replace("&nbsp;", " ")
                            val item = ChapterItem()
                            // The href is appended to the list URL directly, with no slash
                            // handling.
                            item.url = chapter_list_url + herf
                            item.name = name
                            item.source = 4
                            chapterList.add(item)
                        }
                    } else {
                        getChapterByRule(chapter_list_url, document.toString(), sourceRule, chapterList)
                    }
                    chapterList
                }.onSuccess {
                    // This is a non-local return from doInBackground, so the toast below runs only
                    // after a failure.
                    return it
                }.onFailure {
                    LoggerUtil.onKotlinFailure(it)
                    exception.accept(it)
                }
                // The toast is posted to the main dispatcher because doInBackground runs on an IO
                // thread.
                GlobalScope.launch(Dispatchers.Main) {
                    CompatUtil.showToast("解析章节目录失败,地址:$chapter_list_url")
                }
                return mutableListOf<ChapterItem>()
            }

        })
    }

    /**
     * Parses chapter links from the raw HTML using listRule markers and appends them to findList
     * in page order. Entries already in findList are kept.
     */
    fun getChapterByRule(
        list_url: String,
        htmlString: String,
        bookRule: Rule,
        findList: MutableList<ChapterItem>
    ) {
        // Each line is trimmed and all lines are joined with no separator. Markers and the split
        // string must therefore match the HTML with its newlines and edge whitespace removed.
        val lines = htmlString.split("\n")
        val newHtmlStr = StringBuffer()
        for (line in lines) {
            newHtmlStr.append(line.trim())
        }
        val list = newHtmlStr.toString().toCutHtmlAfter(bookRule.listRule.getBody.start)
            .toCutHtmlAfter(bookRule.listRule.getBody.left)
            .toCutHtmlBefore(bookRule.listRule.getBody.right)
            .split(bookRule.listRule.getBody.split)
        for (li in list.indices) {
            val asString = list[li]
            // Only segments containing the literal "a href" become chapters. Other segments, such
            // as headers, are dropped.
            if (asString.contains("a href")) {
                val link = asString.toCutHtmlAfter(bookRule.listRule.link.start)
                    .toCutHtmlAfter(bookRule.listRule.link.left)
                    .toCutHtmlBefore(bookRule.listRule.link.right)
                val text = asString.toCutHtmlAfter(bookRule.listRule.title.start)
                    .toCutHtmlAfter(bookRule.listRule.title.left)
                    .toCutHtmlBefore(bookRule.listRule.title.right)
                val item = ChapterItem()
                // use_host picks the URL base: 0 keeps the link as it is, 1 prefixes host, and any
                // other value prefixes the list page URL.
                when (bookRule.use_host) {
                    0 -> {
                        item.url = link
                    }

                    1 -> {

                        // A slash is inserted only when neither side has one. For example, host
                        // "h" and link "a.html" give "h/a.html", and host "h/" with the same link
                        // also gives "h/a.html".
                        item.url = if (bookRule.host.endsWith("/") || link.startsWith("/")) {
                            bookRule.host + link
                        } else {
                            bookRule.host + "/" + link
                        }
                    }

                    else -> {
                        item.url = if (list_url.endsWith("/") || link.startsWith("/")) {
                            list_url +
                                    link
                        } else {
                            list_url + "/" +
                                    link
                        }
                    }
                }
                item.name = text.replace("&nbsp;", " ").replace("<br>", "")
                item.source = bookRule.sourceId
                findList.add(item)
            }
        }
    }

    /**
     * Removes script blocks, then style blocks, then any remaining tag. Tags are matched
     * case-insensitively, and the lazy match takes each block up to its nearest closing tag.
     */
    fun delHTMLTag(htmlStr: String): String {
        val p_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"
        val m_script = Pattern.compile(p_script, Pattern.CASE_INSENSITIVE)
        val str = m_script.matcher(htmlStr).replaceAll("")

        val p_villa = "<style[^>]*?>[\\s\\S]*?<\\/style>"
        val m_villa = Pattern.compile(p_villa, Pattern.CASE_INSENSITIVE)
        val str1 = m_villa.matcher(str).replaceAll("")

        // Strips every remaining tag but does not decode entities other than the "&nbsp;" handled
        // by the callers.
        val p_html = "<[^>]+>"
        val m_html = Pattern.compile(p_html, Pattern.CASE_INSENSITIVE)
        val str2 = m_html.matcher(str1).replaceAll("")
        // Trims every character at or below a space, which covers control characters as well as
        // whitespace.
        return str2.trim { it <= ' ' }
    }


    /**
     * Keeps the text before the first occurrence of rule. Kotlin's substringBefore returns the
     * whole string when rule is missing, and an empty rule also returns the string unchanged, so a
     * missing marker never empties the text.
     */
    private fun String.toCutHtmlBefore(rule: String): String {
        if (rule.isNotEmpty()) {
            return this.substringBefore(rule)
        }
        return this
    }

    /**
     * Keeps the text after the first occurrence of rule. For example, "ab<div>x" with "<div>"
     * gives "x". A missing or empty rule returns the string unchanged.
     */
    private fun String.toCutHtmlAfter(rule: String): String {
        if (rule.isNotEmpty()) {
            return this.substringAfter(rule)
        }
        return this
    }


}
