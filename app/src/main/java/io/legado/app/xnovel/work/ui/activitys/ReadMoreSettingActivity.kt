/*
 * Shows a reading-settings screen that loads each option from preferences, displays it, and writes
 * changes back. The screen keep-on time is split across two radio groups: rgTime holds the timed
 * choices and rgSys holds rbTimeSys and rbTimeAwalys. Each group's listener clears the other
 * group's buttons, and both store one "keep_light" string holding seconds, 0 or -1. Most switches
 * persist a boolean and recolor through colorRefresh, and some also copy the value into
 * ReadBookConfig and post on LiveEventBus. In initView, stored states are applied before listeners
 * are attached.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kyleduo.switchbutton.SwitchButton
import io.legado.app.R
import io.legado.app.databinding.NvActivityMoresettingBinding
import io.legado.app.help.ReadBookConfig
import io.legado.app.utils.getPrefBoolean
import io.legado.app.utils.getPrefString
import io.legado.app.utils.putPrefBoolean
import io.legado.app.utils.putPrefString
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.utils.CompatUtil

@Route(path = RouterPath.Activity_ReadSettingActivity)
class ReadMoreSettingActivity : CoreBaseActivity<NvActivityMoresettingBinding>() {

    /**
     * Kept in fields so each group's listener can be detached and reattached while the other group
     * unchecks its buttons in code.
     */
    private var listener1: RadioGroup.OnCheckedChangeListener? = null
    private var listener2: RadioGroup.OnCheckedChangeListener? = null

    override val binding by viewBindingActivity(NvActivityMoresettingBinding::inflate)

    override fun initView() {
        // The value is stored as a string, and a missing key becomes 0, which selects the system
        // option below.
        var spKeepOn: Int = this.getPrefString("keep_light")?.toInt() ?: 0
        LoggerUtil.out("spKeepLight=${spKeepOn}")

        binding.titleBarView.titleView.text = "更多设置"

        // The cases are in seconds, so a stored "900" checks rbTime15. A value matching no case
        // leaves every button unchecked.
        when (spKeepOn) {
            0 -> {
                binding.rbTimeSys.isChecked = true
            }

            -1 -> {
                binding.rbTimeAwalys.isChecked = true
            }

            15 * 60 -> {
                binding.rbTime15.isChecked = true
            }

            30 * 60 -> {
                binding.rbTime30.isChecked = true
            }

            60 * 60 -> {
                binding.rbTime60.isChecked = true
            }
        }

        // Attached only after the initial checks, so restoring the saved state neither writes
        // preferences nor posts events.
        addListener1()
        addListener2()

        // Defaults to true when the key was never saved.
        binding.swSoundx.isChecked = baseContext.getPrefBoolean("volumeKeyPage", true)
        colorRefresh(binding.swSoundx, binding.swSoundx.isChecked)
        binding.swSoundx.setOnCheckedChangeListener { _: CompoundButton, b: Boolean ->
            baseContext.putPrefBoolean("volumeKeyPage", b)
            colorRefresh(binding.swSoundx, b)
        }

        // This switch has no stored state or color refresh. Toggling it only shows the CompatUtil
        // toast.
        binding.swScreen.setOnCheckedChangeListener { _: CompoundButton, b: Boolean ->
            CompatUtil.toastDeveloper(this)
        }

        binding.swStatebar.isChecked = baseContext.getPrefBoolean("hideStatusBar", true)
        colorRefresh(binding.swStatebar, binding.swStatebar.isChecked)
        binding.swStatebar.setOnCheckedChangeListener { _: CompoundButton, b: Boolean ->
            baseContext.putPrefBoolean("hideStatusBar", b)
            // Reads back the value just written rather than using b. The bus post tells other
            // screens to apply the change.
            ReadBookConfig.hideStatusBar = getPrefBoolean("hideStatusBar")
            LiveEventBus
                .get<Boolean>("UI_CHANGE_STATE_BAR_HIDE")
                .post(b)
            colorRefresh(binding.swStatebar, b)
        }

        binding.swNavbar.isChecked = baseContext.getPrefBoolean("hideNavigationBar", true)
        colorRefresh(binding.swNavbar, binding.swNavbar.isChecked)
        binding.swNavbar.setOnCheckedChangeListener { _: CompoundButton, b: Boolean ->
            baseContext.putPrefBoolean("hideNavigationBar", b)
            ReadBookConfig.hideNavigationBar = getPrefBoolean("hideNavigationBar")
            LiveEventBus
                .get<Boolean>("UI_CHANGE_NAV_BAR_HIDE")
                .post(b)
            colorRefresh(binding.swNavbar, b)
        }

        // Unlike the other toggles, this one defaults to false.
        binding.swClickNext.isChecked = baseContext.getPrefBoolean("read_click_next_able", false)
        colorRefresh(binding.swClickNext, binding.swClickNext.isChecked)
        binding.swClickNext.setOnCheckedChangeListener { _: CompoundButton, b: Boolean ->
            baseContext.putPrefBoolean("read_click_next_able", b)
            ReadBookConfig.clickNextPage = getPrefBoolean("read_click_next_able")
            colorRefresh(binding.swClickNext, b)
        }

        // Stored under "read_non_roate", mirrored into ReadBookConfig.read_non_roate, and
        // announced on "UI_READ_ROATE_ABLE".
        binding.swRoate.isChecked = baseContext.getPrefBoolean("read_non_roate", true)
        colorRefresh(binding.swRoate, binding.swRoate.isChecked)
        binding.swRoate.setOnCheckedChangeListener { _: CompoundButton, b: Boolean ->
            baseContext.putPrefBoolean("read_non_roate", b)
            ReadBookConfig.read_non_roate = getPrefBoolean("read_non_roate")
            LiveEventBus.get<Boolean>("UI_READ_ROATE_ABLE").post(b)
            colorRefresh(binding.swRoate, b)
        }

        // Only persisted here, with no ReadBookConfig field or bus event.
        binding.swBluetoothChapter.isChecked =
            baseContext.getPrefBoolean("bluetooth_switching_chapter", true)
        colorRefresh(binding.swBluetoothChapter, binding.swBluetoothChapter.isChecked)
        binding.swBluetoothChapter.setOnCheckedChangeListener { _: CompoundButton, b: Boolean ->
            baseContext.putPrefBoolean("bluetooth_switching_chapter", b)
            colorRefresh(binding.swBluetoothChapter, b)
        }
    }

    /**
     * Sets the switch's back color from one of two color resources, chosen by the checked state.
     */
    private fun colorRefresh(switchBtn: SwitchButton, checked: Boolean) {
        if (checked) {
            switchBtn.setBackColorRes(R.color.color_3991F0)
        } else {
            switchBtn.setBackColorRes(R.color.color_D9DCDF)
        }
    }

    /**
     * Passing the nulled field detaches rgTime's listener.
     */
    private fun removeListener1() {
        listener1 = null
        binding.rgTime.setOnCheckedChangeListener(listener1)
    }

    // rgTime and rgSys behave as one group: a choice in one clears the other
    private fun addListener1() {
        listener1 =
            RadioGroup.OnCheckedChangeListener { radioGroup: RadioGroup, radioId: Int ->
                LoggerUtil.out("addListener1 ...")
                // rgSys's listener is removed while its buttons are unchecked, so those changes
                // cannot trigger listener2. Without this, listener2 would clear rgTime in turn. It
                // is reattached right after.
                removeListener2()
                binding.rbTimeSys.isChecked = false
                binding.rbTimeAwalys.isChecked = false
                addListener2()

                // The callback can report a button that is not checked. The else branch then
                // checks it and saves the same value as the checked branch.
                val radioId2 = radioGroup.findViewById<AppCompatRadioButton>(radioId)
                if (radioId2.isChecked) {
                    // The tag holds minutes. For example, tag "15" stores "900", which initView
                    // maps back to rbTime15.
                    val time = radioId2.tag.toString().toInt()
                    baseContext.putPrefString("keep_light", "${time * 60}")
                    // The posted value is always true. It only signals a change, and the new time
                    // is in the "keep_light" preference.
                    LiveEventBus
                        .get<Boolean>("keep_light")
                        .post(true)
                } else {
                    radioId2.isChecked = true
                    val time = radioId2.tag.toString().toInt()
                    LoggerUtil.out("time=${time}")
                    baseContext.putPrefString("keep_light", "${time * 60}")
                    LiveEventBus
                        .get<Boolean>("keep_light")
                        .post(true)
                }
            }

        binding.rgTime.setOnCheckedChangeListener(listener1)
    }

    private fun removeListener2() {
        listener2 = null
        binding.rgSys.setOnCheckedChangeListener(listener2)
    }

    private fun addListener2() {
        listener2 =
            RadioGroup.OnCheckedChangeListener { radioGroup: RadioGroup, radioId: Int ->
                LoggerUtil.out("addListener2 ...")
                // Mirror of listener1: rgTime's listener is detached while its buttons are
                // cleared, so that group cannot echo back into this one.
                removeListener1()
                binding.rbTime15.isChecked = false
                binding.rbTime30.isChecked = false
                binding.rbTime60.isChecked = false
                addListener1()

                val radioId2 = radioGroup.findViewById<AppCompatRadioButton>(radioId)
                if (radioId2.isChecked) {
                    // Only the two known ids write a value. Any other id leaves the preference
                    // unchanged but still posts the event.
                    if (radioId == binding.rbTimeSys.id) {
                        // Stored as "0", which initView maps to rbTimeSys, while "-1" maps to
                        // rbTimeAwalys.
                        baseContext.putPrefString("keep_light", "0")
                    } else if (radioId == binding.rbTimeAwalys.id) {
                        baseContext.putPrefString("keep_light", "-1")
                    }
                    LiveEventBus
                        .get<Boolean>("keep_light")
                        .post(true)
                } else {
                    radioId2.isChecked = true
                    if (radioId == binding.rbTimeSys.id) {
                        baseContext.putPrefString("keep_light", "0")
                    } else if (radioId == binding.rbTimeAwalys.id) {
                        baseContext.putPrefString("keep_light", "-1")
                    }
                    LiveEventBus
                        .get<Boolean>("keep_light")
                        .post(true)
                }
            }

        // Attaching this listener finishes the pairing, so a choice in either group clears the
        // other.
        binding.rgSys.setOnCheckedChangeListener(listener2)
    }
}
