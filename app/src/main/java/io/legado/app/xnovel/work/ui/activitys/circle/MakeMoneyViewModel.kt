/*
 * Fetches wallet, bonus, exchange and share data for the circle earning screens, and hands each
 * result to the UI through its own SingleLiveEvent field. Apart from goldBankList, which fills its
 * field from an OkApi callback, every fetch runs inside BaseViewModel's execute and logs the
 * serialized Result with Log.e. On success it posts the payload to its field. On failure most
 * methods post nothing and only toast the error message, skipping the toast when the message
 * equals the fixed text "请先登录"; circleWalletGetBonus and dayShare also post false. The class never
 * reads its fields back, so the methods may be called in any order.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import android.app.Application
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import io.legado.app.base.BaseViewModel
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.BankCardList
import io.legado.app.xnovel.work.bean.CheckDayShareBean
import io.legado.app.xnovel.work.bean.CircleWalletBonusBean
import io.legado.app.xnovel.work.bean.CircleWalletChange
import io.legado.app.xnovel.work.bean.CircleWalletCheckBindPhone
import io.legado.app.xnovel.work.bean.ExchangeMallBean
import io.legado.app.xnovel.work.bean.ExchangeMallRecordBean
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.SingleLiveEvent

class MakeMoneyViewModel(application: Application) : BaseViewModel(application) {

    /**
     * The fields are var, so an observer is bound to whichever instance was present when it
     * subscribed; assigning a new event leaves that observer on the old one.
     */
    var bankItemBeanListData: SingleLiveEvent<BankCardList> = SingleLiveEvent()
    var checkDayShareBean: SingleLiveEvent<CheckDayShareBean> = SingleLiveEvent()
    var circleWalletChange: SingleLiveEvent<CircleWalletChange> = SingleLiveEvent()
    var circleWalletBonusBean: SingleLiveEvent<CircleWalletBonusBean> = SingleLiveEvent()
    var dayShare: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var exchangeMallBeanList: SingleLiveEvent<List<ExchangeMallBean>> = SingleLiveEvent()
    var exchangeMallRecordBeanBeanList: SingleLiveEvent<List<ExchangeMallRecordBean>> =
        SingleLiveEvent()
    var circleWalletGetBonus: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var circleWalletCheckBindPhone: SingleLiveEvent<CircleWalletCheckBindPhone> = SingleLiveEvent()

    /**
     * Passes the constant 1 and owner to OkApi.gold_bankList; the callback assigns value directly
     * instead of posting it.
     */
    fun goldBankList(owner: LifecycleOwner) {
        OkApi.gold_bankList(
            1,
            owner
        ) { bankItemBeanList ->
            bankItemBeanListData.value = bankItemBeanList
        }

    }


    fun checkDayShareBean() {
        execute {
            val result = OkApi.circleWalletCheckDayShare()
            // Logs the whole Result before branching, so failures are logged here too, unlike the
            // later methods, which log only inside onSuccess.
            Log.e("checkDayShareBean===","result===="+Gson().toJson(result))
            result.onSuccess {
                checkDayShareBean.postValue(it)
            }
            result.onFailure {
                // A failure whose message is null shows no toast and posts nothing, so observers
                // hear nothing at all.
                it.message?.let { msg ->
                    if (msg != "请先登录") {
                        CompatUtil.showToast(msg)
                    }
                }
            }
            // result is the block's last expression and so becomes the block's value handed to
            // execute.
            result
        }
    }

    /**
     * Makes no request; callers report the outcome of a share here. A failure posts false and
     * toasts error unless it equals the fixed text.
     */
    fun dayShare(isSuccess: Boolean,error: String = "") {
        if (isSuccess) {
            dayShare.postValue(true)
        } else {
            dayShare.postValue(false)
            if (error != "请先登录") {
                CompatUtil.showToast(error)
            }
        }
    }

    fun circleWalletList() {
        execute {
            val result = OkApi.circleWalletList()
            Log.e("circleWalletList===","result===="+Gson().toJson(result))
            result.onSuccess {
                // Posts only the response's data list, not the wrapper object.
                exchangeMallBeanList.postValue(it.data)
            }
            result.onFailure {
                it.message?.let { msg ->
                    if (msg != "请先登录") {
                        CompatUtil.showToast(msg)
                    }
                }
            }
            result
        }
    }

    fun circleWalletBonusBean() {
        execute {
            val result = OkApi.circleWalletBonus()
            Log.e("circleWalletBonus","result===="+Gson().toJson(result))
            result.onSuccess {
                circleWalletBonusBean.postValue(it)
            }
            result.onFailure {
                it.message?.let { msg ->
                    if (msg != "请先登录") {
                        CompatUtil.showToast(msg)
                    }
                }
            }
            result
        }
    }

    /**
     * money and coin go to OkApi.circleWalletChange unchanged, and the response object is posted
     * as it is.
     */
    fun circleWalletChange(money: Int, coin: Int) {
        execute {
            val result = OkApi.circleWalletChange(money, coin)
            result.onSuccess {
                Log.e("circleWalletChange","result===="+Gson().toJson(result))
                circleWalletChange.postValue(it)
            }
            result.onFailure {
                it.message?.let { msg ->
                    if (msg != "请先登录") {
                        CompatUtil.showToast(msg)
                    }
                }
            }
            result
        }
    }

    /**
     * Each call posts only the list of the requested page (default 1), replacing the previous
     * value, so an observer that shows several pages must merge them itself.
     */
    fun circleWalletLog(page: Int = 1) {
        execute {
            val result = OkApi.circleWalletLog(page)
            result.onSuccess {
                Log.e("circleWalletLog","result===="+Gson().toJson(result))
                exchangeMallRecordBeanBeanList.postValue(it.data.list)
            }
            result.onFailure {
                it.message?.let { msg ->
                    if (msg != "请先登录") {
                        CompatUtil.showToast(msg)
                    }
                }
            }
            result
        }
    }

    /**
     * Unlike the other fetches, both outcomes post (true on success, false on failure), so an
     * observer can leave a waiting state either way.
     */
    fun circleWalletGetBonus(coin: Int,type: Int) {
        execute {
            val result = OkApi.circleWalletGetBonus(coin,type)
            result.onSuccess {
                // Uses the same log tag as circleWalletLog, so filtering logs by that tag shows
                // both calls.
                Log.e("circleWalletLog","result===="+Gson().toJson(result))
                circleWalletGetBonus.postValue(true)
            }
            result.onFailure {
                circleWalletGetBonus.postValue(false)
                it.message?.let { msg ->
                    if (msg != "请先登录") {
                        CompatUtil.showToast(msg)
                    }
                }
            }
            result
        }
    }

    /**
     * Posts the bind-phone check object on success; a failure only toasts the message.
     */
    fun circleWalletCheckBindPhone() {
        execute {
            val result = OkApi.circleWalletCheckBindPhone()
            result.onSuccess {
                Log.e("CheckBindPhone","result===="+Gson().toJson(result))
                circleWalletCheckBindPhone.postValue(it)
            }
            result.onFailure {
                it.message?.let { msg ->
                    if (msg != "请先登录") {
                        CompatUtil.showToast(msg)
                    }
                }
            }
            result
        }
    }


}
