/*
 * Opens the comic reader for a tapped shelf item, passing only its comic_info.id to GotoUtil.
 */
package io.legado.app.xnovel.work.ui.fragments.sj

import io.legado.app.xnovel.work.api.resp.SJBeanDefault
import io.legado.app.xnovel.work.utils.GotoUtil

internal fun SjComicFragment.sjComicFragmentItemClickOpen(sjBean: SJBeanDefault) {
    GotoUtil.startComicReadBookActivity(sjBean.comic_info.id)
}
