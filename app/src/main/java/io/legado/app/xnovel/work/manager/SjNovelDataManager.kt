/*
 * Holds the novel shelf's list, sort and filter modes in a SjDataBean that is loaded once, when
 * the object is first used, and saved as JSON through SPUtil. Each property setter changes the
 * cached bean and then writes the whole bean, so storage matches the cache after every set.
 * getSjNovelDataBean reads storage again but does not replace the cached bean.
 */
package io.legado.app.xnovel.work.manager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.legado.app.xnovel.work.bean.SjDataBean
import io.legado.app.xnovel.work.bean.SjFilterMode
import io.legado.app.xnovel.work.bean.SjListMode
import io.legado.app.xnovel.work.bean.SjSortMode
import io.legado.app.xnovel.work.utils.SPUtil

object SjNovelDataManager {

    private var sjNovelDataBean: SjDataBean = getSjNovelDataBean()

    fun setSjNovelDataBean(bean: SjDataBean) {

        SPUtil.set_sp_sj_status_json(Gson().toJson(bean))

    }

    var sjListMode: SjListMode
        get() {
            return sjNovelDataBean.sjListMode
        }
        set(value) {
            sjNovelDataBean.sjListMode = value
            setSjNovelDataBean(sjNovelDataBean)
        }

    var sjSortMode: SjSortMode
        get() {
            return sjNovelDataBean.sjSortMode
        }
        set(value) {
            sjNovelDataBean.sjSortMode = value
            setSjNovelDataBean(sjNovelDataBean)
        }


    var sjFilterMode: SjFilterMode
        get() {
            return sjNovelDataBean.sjFilterMode
        }
        set(value) {
            sjNovelDataBean.sjFilterMode = value
            setSjNovelDataBean(sjNovelDataBean)
        }


    fun getSjNovelDataBean(): SjDataBean {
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
