package io.legado.app.xnovel.core

import io.legado.app.xnovel.work.api.resp.ConfigSomeModel
import io.legado.app.xnovel.work.api.resp.IndexSystemModel

/**
 * Both fields must be assigned before first read, otherwise access throws
 * UninitializedPropertyAccessException.
 */
object CoreAppConfig {

    /**
     * 示例变量
     */
    lateinit var configSomeModel: ConfigSomeModel

    /**
     * 首页变量配置
     */
    lateinit var indexSystemModel: IndexSystemModel

}
