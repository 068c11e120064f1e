package io.legado.app.xnovel.core

import io.legado.app.xnovel.work.api.resp.ConfigSomeModel
import io.legado.app.xnovel.work.api.resp.IndexSystemModel

/**
 * configSomeModel stays null until the server's config has been loaded; indexSystemModel must be
 * assigned before first read, otherwise access throws UninitializedPropertyAccessException.
 */
object CoreAppConfig {

    /**
     * 示例变量
     */
    @JvmField
    var configSomeModel: ConfigSomeModel? = null

    /**
     * 首页变量配置
     */
    lateinit var indexSystemModel: IndexSystemModel

}
