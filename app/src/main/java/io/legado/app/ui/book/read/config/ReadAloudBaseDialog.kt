package io.legado.app.ui.book.read.config

import io.legado.app.base.BaseDialogFragment

/**
 * 朗读设置弹窗的基类：宿主实现 CallBack 时记在 callBack 上
 */
abstract class ReadAloudBaseDialog : BaseDialogFragment() {

    /**
     * Stays null unless the host sets it.
     */
    var callBack: CallBack? = null

    /**
     * 朗读弹窗的宿主（阅读页）
     */
    interface CallBack
}
