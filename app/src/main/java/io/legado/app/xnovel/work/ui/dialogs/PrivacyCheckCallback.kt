/*
 * Receives the four user actions from the privacy dialog: the two link taps, reject, and agree.
 */
package io.legado.app.xnovel.work.ui.dialogs

interface PrivacyCheckCallback {
    /**
     * 用户协议链接被点击
     */
    fun onUserAgreementClick()

    /**
     * 用户隐私政策被点击
     */
    fun onPrivacyPolicyClick()

    /**
     * 点击拒绝
     */
    fun onCancelClick()

    /**
     * 点击同意
     */
    fun onAgreeClick()
}
