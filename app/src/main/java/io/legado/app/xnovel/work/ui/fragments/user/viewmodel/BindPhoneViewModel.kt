/*
 * Handles the two steps of binding a phone number for a view: requesting an SMS code and then
 * submitting the phone number with that code. Each OkApi success callback posts its result into a
 * SingleLiveEvent for observers. The SMS request also shows a toast on success and on failure,
 * while binding posts only on success.
 */
package io.legado.app.xnovel.work.ui.fragments.user.viewmodel

import android.app.Application

import androidx.lifecycle.LifecycleOwner

import io.legado.app.base.BaseViewModel
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.EmptyBean
import io.legado.app.xnovel.work.api.resp.RespSms
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.SingleLiveEvent

class BindPhoneViewModel(application: Application) : BaseViewModel(application) {

    var respSms = SingleLiveEvent<RespSms>()
    var emptyBean = SingleLiveEvent<EmptyBean>()

    fun user_sms(phone: String, owner: LifecycleOwner) {
        OkApi.user_sms(phone, "bind", owner, {
            CompatUtil.showToast("验证码已发送，请注意查收")
            respSms.postValue(it)
        }, {
            CompatUtil.showToast("获取验证码失败")
        })
    }

    /**
     * 绑定手机
     */
    fun user_bindPhone(phone: String, sms: String, owner: LifecycleOwner) {
        OkApi.user_bindPhone(phone, sms, owner, {
            emptyBean.postValue(it)
        })
    }

}
