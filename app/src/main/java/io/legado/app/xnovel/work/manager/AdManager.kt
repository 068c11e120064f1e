/*
 * Keeps the ad configuration as JSON in SPUtil and hands out ad items by position number. save
 * serializes an AdBean, stores it and preloads one chapter-padding image into readAdBitmap through
 * Glide. get reads the JSON back and returns an empty AdBean while inside the post-install window,
 * when nothing is stored or when parsing fails. getAdItemList and getRandomAdItem search
 * get().adMap, so they see the same empty result in those cases. clickEvent turns an ADItem's
 * hrefType into an action, and a share click takes its book from defaultNovel.
 */
package io.legado.app.xnovel.work.manager

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import io.legado.app.App
import io.legado.app.xnovel.core.CoreAppConfig
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.api.resp.ADItem
import io.legado.app.xnovel.work.api.resp.AdBean
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.ui.dialogs.DialogUtils
import io.legado.app.xnovel.work.utils.SPUtil

object AdManager {

    val BOOK_AD_POSITION_QIDONG = 0
    /**
     * Shares the value 0 with BOOK_AD_POSITION_QIDONG, so both constants select the same adMap
     * entry.
     */
    val BOOK_AD_POSITION_SJ_TOP = 0
    val BOOK_AD_POSITION_JX_BANNER = 3
    val BOOK_AD_POSITION_JX_LIKE_TOP = 4
    val BOOK_AD_POSITION_NANPIN_LOOK_TOP = 5
    val BOOK_AD_POSITION_NVPIN_LOOK_TOP = 6
    val BOOK_AD_POSITION_INFO_MULU_BOTTOM = 7  //详情-目录中广告
    val BOOK_AD_POSITION_MY_BOTTOM = 8
    val BOOK_AD_POSITION_READ_CHAPTER_PADDING_IMAGE = 9
    val BOOK_AD_POSITION_SJ_COMIC_TOP = 10
    val BOOK_AD_POSITION_READ_CHAPTER_PADDING_TEXT = 11


    val BOOK_AD_CHAPTER_PADDING_KEY = "AD_CHAPTER_KEY"

    fun save(adBean: AdBean) {
        val gson = Gson();
        val adJson = gson.toJson(adBean)
        SPUtil.set_sp_book_ad_list(adJson)
        getReadAd()
    }

    /**
     * Set by getReadAd only when Glide delivers the image. It stays null, or keeps an earlier
     * bitmap, until then or if the load fails, because onLoadCleared does nothing.
     */
    var readAdBitmap: Bitmap? = null

    private fun getReadAd() {
        val adList = getAdItemList(BOOK_AD_POSITION_READ_CHAPTER_PADDING_IMAGE)
        // The list comes through get(), so it is also empty inside the post-install window and no
        // image is fetched. Otherwise only the first item's image is loaded, with a 10,000 ms
        // timeout.
        if (adList.isEmpty()) return

        Glide.with(App.Companion.application).asBitmap()
            .load(adList[0].image)
            .timeout(10000)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    readAdBitmap = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

    fun get(): AdBean {
        val firstInstallTime = SPUtil.getAppLocalSettingBean().firstInstallTime
        // Ads are suppressed for ad_start_day days after first install; with 2 days the window is
        // 2*24*3600*1000 = 172,800,000 ms.
        val b = System.currentTimeMillis() - firstInstallTime < (CoreAppConfig.configSomeModel?.ad_start_day
            ?: 0L) * 24 * 3600 * 1000
        // When configSomeModel is null the window is 0 ms, the check is false and the stored list
        // is used.
        if (b) return AdBean()
        val s = SPUtil.get_sp_book_ad_list()
        // Both a null or empty stored string and unparseable JSON below give an empty AdBean
        // instead of throwing.
        if (s == null || s.isEmpty()) {
            return AdBean()
        } else {
            try {
                return Gson().fromJson(s, AdBean::class.java)
            } catch (e: java.lang.Exception) {
                return AdBean()
            }
        }
    }


    var defaultNovel: NovelBook? = null

    fun getAdItemList(position: Int): ArrayList<ADItem> {
        val adMap = get().adMap
        // The first entry whose position matches wins, even if its list is empty, and later
        // entries with that position are never reached.
        for (e in adMap) {
            if (position == e.position) {
                return e.list
            }
        }
        return arrayListOf()
    }

    fun getRandomAdItem(position: Int): ADItem? {
        val adMap = get().adMap
        for (e in adMap) {
            // Unlike getAdItemList, this skips entries with empty lists, so a later entry with the
            // same position can still supply an item. It returns null when no entry has items.
            if (position == e.position && e.list.size > 0) {
                return e.list.random()
            }
        }
        return null
    }


    fun clickEvent(context: Context, adItem: ADItem) {
        when (adItem.hrefType) {
            // Opens href as a URI with ACTION_VIEW. An empty href starts nothing, and any
            // exception from parsing or starting the activity is swallowed.
            1 -> {
                try {
                    val uri = Uri.parse(adItem.href)
                    val pkg = uri.toString()
                    if (pkg.isNotEmpty()) {
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        context.startActivity(intent)
                    }
                } catch (e: java.lang.Exception) {
                }
            }
            // href must hold an integer book id for toInt, since this branch has no catch.
            2 -> {
                val bundle = Bundle()
                bundle.putInt("bookId", adItem.href.toInt())
                // An ad names no book type: its book is read as a novel, as an unknown type is.
                bundle.putString("argumentBookType", App.AppBookType.NOVEL_BOOK.name)
                ARouterUtil.startActivity("/activity/BookIntroduceActivity", bundle)
            }
            // Shows the share dialog only when context is a FragmentActivity. The book passed is
            // defaultNovel wrapped in ConvertBook, or null if defaultNovel is unset. Any other
            // hrefType does nothing.
            3 -> {
                val supportFragmentManager = (context as? FragmentActivity)?.supportFragmentManager
                if (supportFragmentManager != null) {
                    DialogUtils.showShareDialog(supportFragmentManager, defaultNovel?.let {
                        ConvertBook(
                            it
                        )
                    },null)
                }
            }
        }
    }


}
