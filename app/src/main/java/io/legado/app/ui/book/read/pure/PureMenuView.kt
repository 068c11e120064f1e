/*
 * Menu overlay for the reader: it inflates a top bar and a bottom panel and wires their buttons to
 * the Callback that the hosting context implements. Many actions, such as switching source,
 * reporting, refresh, share, comments, cache and the danmu controls, first ask isLocalBook and
 * show a blocking toast instead of forwarding when it returns true. The danmu setting and text
 * buttons also require the danmu switch to be checked. Apart from click wiring, it shows offline
 * download progress, sets the title and forwards style refreshes to both child views.
 */
package io.legado.app.ui.book.read.pure

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.SwitchCompat
import io.legado.app.R
import io.legado.app.utils.clickWithTrigger
import io.legado.app.xnovel.work.manager.BookDownLoadStatus
import io.legado.app.xnovel.work.utils.CompatUtil

class PureMenuView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Implemented by the host. Setup casts context to this type, so inflating this view in a
     * context that does not implement it throws ClassCastException.
     */
    interface Callback {
        fun onTitleBarClickBack()
        fun onTitleBarClickSwitchSource()
        fun onTitleBarClickReportError()
        fun onTitleBarClickRefresh()
        fun onTitleBarClickShare()

        fun onBottomBookmarkClick()
        fun onBottomCommentClick()
        fun onBottomEyeClick(rootView: View, view: AppCompatImageButton)
        fun onBottomDarkClick(rootView: View, view: AppCompatImageButton)
        fun onBottomDanmuSwitchClick(view: SwitchCompat)
        fun onBottomDanmuSettingClick()
        fun onBottomDanmuTextClick()
        fun onBottomSeekPrev()
        fun onBottomSeekTo(pos : Int)
        fun onBottomSeekNext()
        fun onBottomTabCacheClick(startPosition: Int)
        fun onBottomTabChapterClick()
        fun onBottomTabScrollClick()
        fun onBottomTabListenClick()
        fun onBottomTabSettingClick()
        // 调试
        fun onDebugNavigationBarShow()
        fun onDebugNavigationBarHide()

        /**
         * Gate used by many handlers below: when it returns true, they show CompatUtil's
         * local-book toast instead of calling the matching action.
         */
        fun isLocalBook() : Boolean
    }

    var topView: PureMenuTopView;
    var bottomView: PureMenuBottomView;

    /**
     * Order matters: each child must be found before its init method attaches listeners to it.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_purereadmenu, this, true);

        topView = findViewById(R.id.topView);
        initTopView();

        bottomView = findViewById(R.id.bottomView);
        initBottomView()

        debugView()
    }

    fun setTitle(title: String) {
        topView.barViewTitle.text = title;
    }


    private fun initTopView() {
        // Resolved once per setup, and every listener below captures this same reference.
        val callback = context as Callback;
        topView.barViewBack.setOnClickListener { callback.onTitleBarClickBack() }
        topView.barViewSwitch.setOnClickListener {
            if (callback.isLocalBook()) {
                CompatUtil.toastLocalBookFeatureBlock(context);
            } else {
                callback.onTitleBarClickSwitchSource();
            }
        }
        topView.barViewReprot.setOnClickListener {
            if (callback.isLocalBook()) {
                CompatUtil.toastLocalBookFeatureBlock(context);
            } else {
                callback.onTitleBarClickReportError();
            }
        }
        topView.barViewRefresh.setOnClickListener {
            if (callback.isLocalBook()) {
                CompatUtil.toastLocalBookFeatureBlock(context);
            } else {
                callback.onTitleBarClickRefresh()
            }
        }
        topView.barViewShare.setOnClickListener {
            if (callback.isLocalBook()) {
                CompatUtil.toastLocalBookFeatureBlock(context);
            } else {
                callback.onTitleBarClickShare()
            }
        }
    }

    private fun initBottomView() {
        val callback = context as Callback;
        bottomView.bvBookmark.setOnClickListener {
            callback.onBottomBookmarkClick()
        }

        bottomView.bvComment.setOnClickListener {
            if (callback.isLocalBook()) {
                CompatUtil.toastLocalBookFeatureBlock(context);
            } else {
                callback.onBottomCommentClick()
            }
        }
        // The clicked view is cast to AppCompatImageButton, so bvEey must be that type in the
        // layout. The whole bottom panel is passed along with it.
        bottomView.bvEey.setOnClickListener {
            callback.onBottomEyeClick(bottomView, it as AppCompatImageButton)
        }
        bottomView.bvDark.setOnClickListener {
            callback.onBottomDarkClick(bottomView, it as AppCompatImageButton)
        }

        bottomView.bvDanmuSwitch.setOnClickListener {
            if (callback.isLocalBook()) {
                CompatUtil.toastLocalBookFeatureBlock(context);
            } else {
                // A SwitchCompat toggles its checked state before click listeners run, so the
                // callback sees the new value.
                callback.onBottomDanmuSwitchClick(it as SwitchCompat)
            }
        }

        // Reads bvDanmuSwitch.isChecked at click time, so this forwards only while danmu is on.
        // Otherwise a toast asks the user to turn it on.
        bottomView.bvDanmuSetting.clickWithTrigger {
            if (callback.isLocalBook()) {
                CompatUtil.toastLocalBookFeatureBlock(context);
            } else {
                if (bottomView.bvDanmuSwitch.isChecked) {
                    callback.onBottomDanmuSettingClick()
                } else {
                    CompatUtil.showToast("打开弹幕才可以使用该功能哦")
                }
            }
        }

        bottomView.bvDanmuText.clickWithTrigger {
            if (callback.isLocalBook()) {
                CompatUtil.toastLocalBookFeatureBlock(context);
            }else {
                if (bottomView.bvDanmuSwitch.isChecked) {
                    callback.onBottomDanmuTextClick()
                } else {
                    CompatUtil.showToast("打开弹幕才可以使用该功能哦")
                }
            }
        }

        bottomView.bvSeekPrev.setOnClickListener {
            callback.onBottomSeekPrev()
        }

        bottomView.bvSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // Only releasing the thumb reports a position, so a drag produces one jump rather than
            // one per progress step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                callback.onBottomSeekTo(seekBar.progress)
            }
        })

        bottomView.bvSeekNext.setOnClickListener {
            callback.onBottomSeekNext()
        }

        bottomView.bvTabCache.setOnClickListener {
            if (callback.isLocalBook()) {
                CompatUtil.toastLocalBookFeatureBlock(context);
            } else {
                // The cache action is always started from position 0 from this button.
                callback.onBottomTabCacheClick(0)
            }
        }
        bottomView.bvTabChapter.setOnClickListener {
            callback.onBottomTabChapterClick()
        }
        bottomView.bvTabScroll.setOnClickListener {
            callback.onBottomTabScrollClick()
        }

        bottomView.bvTabListen.setOnClickListener{
            callback.onBottomTabListenClick()
        }
        bottomView.bvTabSetting.setOnClickListener{
            callback.onBottomTabSettingClick()
        }
    }

    // 离线下载进度
    fun setDownloadProgress(downLoadStatus: BookDownLoadStatus) {
        // The panel is made visible on every update and hidden again below once the computed
        // progress is 100.
        bottomView.downloadLayout.visibility = VISIBLE
        // Float division comes before scaling: index 45 of totalSize 90 gives 0.5 * 100 = 50.
        // toInt truncates, so 199 of 200 gives 99, and the panel hides only when index reaches
        // totalSize.
        var progress = (downLoadStatus.index.toFloat() / downLoadStatus.totalSize * 100).toInt()
        if (progress == 100) {
            bottomView.downloadLayout.visibility = INVISIBLE
        }
        bottomView.downloadSourceName.setText(downLoadStatus.book.originName)
        bottomView.downloadProgressBar.progress = progress
    }

    // 开启或者隐藏导航栏
    private fun debugView() {
        // Both debug buttons cast context to Callback on each click rather than once at setup.
        findViewById<View>(R.id.navigationBarHide).setOnClickListener {
            val callback = context as Callback;
            callback.onDebugNavigationBarHide();
        }

        findViewById<View>(R.id.navigationBarShow).setOnClickListener {
            val callback = context as Callback;
            callback.onDebugNavigationBarShow();
        }
    }

    /**
     * Delegates the style refresh to both children, the bottom panel first and then the top bar.
     */
    fun upStyle() {
        this.bottomView.upStyle()
        this.topView.upStyle()
    }
}
