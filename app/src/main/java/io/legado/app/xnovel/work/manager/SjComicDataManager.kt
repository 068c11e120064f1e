/*
 * Holds the comic shelf's list, sort and filter modes in a SjDataBean that is loaded once, when
 * the object is first used, and saved as JSON through SPUtil. Each property setter changes the
 * cached bean and then writes the whole bean, so storage matches the cache after every set.
 * getSjComicDataBean reads storage again but does not replace the cached bean.
 */
package io.legado.app.xnovel.work.manager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.legado.app.xnovel.work.bean.SjDataBean
import io.legado.app.xnovel.work.bean.SjFilterMode
import io.legado.app.xnovel.work.bean.SjListMode
import io.legado.app.xnovel.work.bean.SjSortMode
import io.legado.app.xnovel.work.utils.SPUtil

object SjComicDataManager {

    private var sjComicDataBean: SjDataBean = getSjComicDataBean()

    fun setSjComicDataBean(bean: SjDataBean) {

        SPUtil.set_sp_sj_status_json(Gson().toJson(bean))

    }

    var sjListMode: SjListMode
        get() {
            return sjComicDataBean.sjListMode
        }
        set(value) {
            sjComicDataBean.sjListMode = value
            setSjComicDataBean(sjComicDataBean)
        }

    var sjSortMode: SjSortMode
        get() {
            return sjComicDataBean.sjSortMode
        }
        set(value) {
            sjComicDataBean.sjSortMode = value
            setSjComicDataBean(sjComicDataBean)
        }


    var sjFilterMode: SjFilterMode
        get() {
            return sjComicDataBean.sjFilterMode
        }
        set(value) {
            sjComicDataBean.sjFilterMode = value
            setSjComicDataBean(sjComicDataBean)
        }


    fun getSjComicDataBean(): SjDataBean {
        val status = SPUtil.get_sp_sj_status_json()
        // A null parse result or any thrown error falls back to a default SjDataBean, so reading
        // never throws.
        return try {
            Gson().fromJson<SjDataBean>(
                status,
                object : TypeToken<SjDataBean>() {}.type
            )
                ?: SjDataBean()
        } catch (e: Throwable) {
            SjDataBean()
        }
    }

}
