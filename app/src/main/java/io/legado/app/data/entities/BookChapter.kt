package io.legado.app.data.entities

import io.legado.app.R
import io.legado.app.xnovel.core.CoreAppConfig
import splitties.init.appCtx

/**
 * Returns the configured no-data text when the config is loaded and the text is non-empty;
 * otherwise falls back to the bundled string resource.
 */
fun getNoDataContent(): String {
    val configSomeModel = CoreAppConfig.configSomeModel
    return if (configSomeModel != null && configSomeModel.no_data_content != ""){
        configSomeModel.no_data_content
    }else{
        appCtx.getString(R.string.book_content_reload_null)
    }
}
