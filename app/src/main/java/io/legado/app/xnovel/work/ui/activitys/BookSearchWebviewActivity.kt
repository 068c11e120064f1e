/*
 * An activity that hosts an AgentWeb browser for running web searches on m.baidu.com. On setup it
 * opens a search for `word` if that is non-empty, or else the bare home page. Later searches typed
 * into the edit box overwrite `currrentUrl`, and the refresh button reloads whatever that field
 * holds. The other three bottom buttons only show a developer toast.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.xnovel.work.consts.RouterPath
import android.widget.LinearLayout
import com.just.agentweb.AgentWeb
import io.legado.app.databinding.NvActivitySearchwebviewBinding
import io.legado.app.utils.getStatusBarHeight
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.utils.CompatUtil
import java.net.URLEncoder

@Route(path = RouterPath.Activity_SearchWebviewActivity)
class BookSearchWebviewActivity : CoreBaseActivity<NvActivitySearchwebviewBinding>() {

    var agentWeb: AgentWeb.PreAgentWeb? = null
    var url: String = ""
    var word: String = ""

    /**
     * The last URL sent to the browser, which is what the refresh button reloads.
     */
    var currrentUrl: String = ""


    override val binding: NvActivitySearchwebviewBinding by viewBindingActivity()

    override fun initView() {
        bindViews()
    }

    private fun bindViews() {
        val binding = this.binding
        binding.apply {
            actionBack.setOnClickListener { finish() }
            searchBar.setPadding(0, getStatusBarHeight(this@BookSearchWebviewActivity), 0, 0)
            // The web view fills `webviewContent`: -1 is MATCH_PARENT for both width and height.
            agentWeb = AgentWeb.with(this@BookSearchWebviewActivity)
                .setAgentWebParent(webviewContent, LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()

            actionSearch.apply {
                setOnClickListener {
                    // Only a truly empty box is rejected. Whitespace-only text still gets encoded
                    // and searched.
                    if (edit.text.toString().isEmpty()) {
                        CompatUtil.showToast("请输入内容")
                        return@setOnClickListener
                    }
                    // The query is form-encoded as UTF-8, so "a b" becomes "a+b" in the URL.
                    val url2 =
                        "https://m.baidu.com/s?word=" + URLEncoder.encode(edit.text.toString(), "utf-8")
                    currrentUrl = url2
                    agentWeb?.go(url2)
                }
            }
            LoggerUtil.out("url=" + url)
            currrentUrl = if (word.isNotEmpty()) {
                "https://m.baidu.com/s?word=" + URLEncoder.encode(word, "utf-8").apply {
                    edit.setText(
                        word
                    )
                }
            } else {
                "https://m.baidu.com"
            }
            agentWeb?.go(currrentUrl)
            tvSearchBottomLeft.setOnClickListener { CompatUtil.toastDeveloper(this@BookSearchWebviewActivity) }
            tvSearchBottomRight.setOnClickListener { CompatUtil.toastDeveloper(this@BookSearchWebviewActivity) }
            tvSearchBottomRefresh.setOnClickListener { agentWeb?.go(currrentUrl) }
            tvSearchBottomCollection.setOnClickListener { CompatUtil.toastDeveloper(this@BookSearchWebviewActivity) }
        }
    }

}
