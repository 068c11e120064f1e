package io.legado.app.help

import io.legado.app.utils.getPrefInt
import io.legado.app.utils.putPrefInt
import io.legado.app.xnovel.work.utils.SPUtil
import splitties.init.appCtx

/**
 * 应用的阅读相关偏好
 */
object AppConfig {

    /**
     * 手动亮度 0..255
     */
    var readBrightness: Int
        get() = appCtx.getPrefInt("readBrightness", 100)
        set(value) = appCtx.putPrefInt("readBrightness", value)

    /**
     * 朗读语速，与朗读面板的速度共用一份存储
     */
    var ttsSpeechRate: Int
        get() = SPUtil.getTTSSpeed()
        set(value) = SPUtil.setTtsSpeed(value)
}
