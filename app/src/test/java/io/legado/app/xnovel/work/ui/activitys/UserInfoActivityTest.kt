/*
 * Robolectric tests for the signed-in profile screen and the account flows it opens. They use the
 * AccountScreens helpers as this code calls them: profile opens the profile for an account, next
 * builds the activity the last tap started, page gets the fragment a UserActionActivity shows, and
 * state reads the server's user records. Each test enters text and presses views, then waits until
 * the server records and the shown views agree. The "reader" account starts with a phone bound and
 * "writer" does not, which decides which account each test uses.
 */
package io.legado.app.xnovel.work.ui.activitys

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lzy.okgo.OkGo
import io.legado.app.R
import io.legado.app.xnovel.work.NovelMainActivity
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.fragments.user.DestroyAccountFragment
import io.legado.app.xnovel.work.ui.fragments.user.UserActionBindphoneFragment
import io.legado.app.xnovel.work.ui.fragments.user.UserActionMobilePhoneFragment
import io.legado.app.xnovel.work.ui.fragments.user.UserActionPasswordFixFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.Png
import java.io.File

/** The jobs of the profile screen (我的 → avatar, signed in). */
@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest : AccountScreens() {

    /**
     * Finds a DialogFragment by tag in this fragment's child manager and returns one of its views;
     * if the tag is missing, the cast throws.
     */
    private fun Fragment.dialogButton(tag: String, id: Int): View =
        (childFragmentManager.findFragmentByTag(tag) as androidx.fragment.app.DialogFragment).requireView().findViewById(id)

    @Test
    fun theProfileShowsTheUserAndCopiesTheUserCode() {
        val info = profile("reader")
        assertEquals("读者小明", info.binding.tvNick.text.toString())
        assertEquals("13800000001", info.binding.tvPhone.text.toString())
        assertEquals("RD0001", info.binding.tvUserCode.text.toString())
        tap(info.binding.rlCode)
        val clipboard = info.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied code is read back from the clipboard's first item, so it must match the code
        // shown on the profile.
        assertEquals("RD0001", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun aPickedImageIsCroppedAndUploadedAsTheAvatar() {
        val info = profile("reader")
        tap(info.binding.rlIcon)
        // Choosing an image starts ACTION_PICK for a result; the test answers it with a file URI
        // to a 120×90 PNG written to the cache folder.
        val pick = shadowOf(info).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val picked = File(info.cacheDir, "picked.png").apply { writeBytes(Png.make(120, 90, 7)) }
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        // Delivering the picked image starts the crop screen.
        val crop = next(CropAvatarActivity::class.java)
        // The crop view has no wholeImageRect until the image has loaded, and confirming before
        // then would have nothing to crop.
        waitFor("image loaded") { crop.binding.cropImageView.wholeImageRect != null }
        tap(crop.binding.btnConfirm)
        waitFor("uploaded") { UserCenterManager.getUser().avatar.contains("/upload/avatar/") }
        // The server stores the avatar with a {base} marker; the user object should hold it with
        // the server's base URL put in its place.
        val stored = state.userByAccount("reader").avatar.replace("{base}", server.baseUrl())
        assertEquals(stored, UserCenterManager.getUser().avatar)
        assertTrue(crop.isFinishing)
    }

    @Test
    fun theNicknameIsChanged() {
        val info = profile("reader")
        tap(info.binding.rlNick)
        val edit = next(NickEditActivity::class.java)
        edit.binding.edNickName.setText("新的昵称")
        tap(edit.binding.tvNickNameEditConfirm)
        // The ConfirmDialog appears once the server has answered, so the stored name is read only
        // after it shows.
        waitFor("submitted") { edit.supportFragmentManager.findFragmentByTag("ConfirmDialog") != null }
        assertEquals("新的昵称", state.userByAccount("reader").name)
        assertEquals(2L, state.userByAccount("reader").editTime)
    }

    @Test
    fun thePasswordIsChangedWithTheRightOldOne() {
        val info = profile("reader")
        tap(info.binding.rlPass)
        val screen = next(UserActionActivity::class.java)
        val form = screen.page<UserActionPasswordFixFragment>().binding!!
        form.editPassOld.setText("wrong1")
        form.editPass.setText("changed1")
        form.editPassAgain.setText("changed1")
        tap(form.btnConfirm)
        waitFor("refused") { toast() == "原密码错误" }
        // After the refusal, the stored password is still the original one.
        assertEquals("reader123", state.userByAccount("reader").pass)

        // Only the old-password field is corrected; both new fields still hold changed1.
        form.editPassOld.setText("reader123")
        tap(form.btnConfirm)
        waitFor("changed") { state.userByAccount("reader").pass == "changed1" }
        waitFor("closed") { screen.isFinishing }
    }

    @Test
    fun thePhonePageOutlivesARecreation() {
        tap(profile("writer").binding.rlPhone)
        val bind = next(UserActionActivity::class.java).page<UserActionBindphoneFragment>()
        val root = bind.binding!!.root as ViewGroup
        // The binding page's last child is the control that leads to entering a phone number.
        tap(root.getChildAt(root.childCount - 1))
        // The page is started through the application context, so its intent is read from the
        // application's shadow, not the activity's.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val screen = Robolectric.buildActivity(UserActionActivity::class.java, intent).setup().recreate().get()
        // After recreate, the activity must still show the phone-entry page its intent asked for,
        // not fall back to another page.
        assertTrue(screen.page<Fragment>() is UserActionMobilePhoneFragment)
    }

    @Test
    fun aPhoneIsBoundAndItsRewardClaimedButNotAPhoneAlreadyBound() {
        val info = profile("writer")
        assertEquals("未绑定", info.binding.tvPhone.text.toString())
        tap(info.binding.rlPhone)
        val bind = next(UserActionActivity::class.java).page<UserActionBindphoneFragment>()
        val root = bind.binding!!.root as ViewGroup
        tap(root.getChildAt(root.childCount - 1))

        val phonePage = next(UserActionActivity::class.java).page<Fragment>().requireView() as ViewGroup
        phonePage.findViewById<android.widget.EditText>(R.id.aced_mobile_phone).setText("13800000001")
        // Child 1 of the phone page is the control that asks for a code.
        tap(phonePage.getChildAt(1))
        waitFor("refused") { toast() == "该手机号已被绑定" }
        // A number already bound to "reader" is refused before any code is stored for it.
        assertNull(state.smsCodes["13800000001"])

        phonePage.findViewById<android.widget.EditText>(R.id.aced_mobile_phone).setText("13900000003")
        tap(phonePage.getChildAt(1))
        waitFor("code sent") { state.smsCodes["13900000003"] != null }
        val codeFragment = next(UserActionActivity::class.java).page<Fragment>()
        val codePage = codeFragment.requireView() as ViewGroup
        // The code is taken from what the server recorded when it sent it.
        codePage.findViewById<android.widget.EditText>(R.id.aced_code).setText(state.smsCodes["13900000003"])
        tap(codePage.getChildAt(codePage.childCount - 1))
        waitFor("bound") { state.userByAccount("writer").phone == "13900000003" }
        // The profile shows the new phone without being reopened.
        waitFor("shown on the profile") { info.binding.tvPhone.text.toString() == "13900000003" }

        // the dialog's button opens the binding page again, where the reward is claimed once
        waitFor("dialog") { codeFragment.childFragmentManager.findFragmentByTag("Confirm02Dialog") != null }
        tap(codeFragment.dialogButton("Confirm02Dialog", R.id.ok))
        val again = next(UserActionActivity::class.java).page<UserActionBindphoneFragment>()
        waitFor("reward offered") { again.binding!!.btnBonus.visibility == View.VISIBLE }
        tap(again.binding!!.btnBonus)
        // The check only requires some gold; the next line ties the exact amount to the page.
        waitFor("reward paid") { state.userByAccount("writer").gold > 0 }
        // the amount paid is the one the page offered
        assertEquals("${state.userByAccount("writer").gold}金币", again.binding!!.tvAwardAmount.text.toString())
    }

    @Test
    fun theAccountIsDeletedWithItsPassword() {
        val info = profile("writer")
        // The token is saved before deletion so the test can check that the server no longer knows
        // it.
        val token = UserCenterManager.getUser().token
        tap(info.binding.cancellationAccount)
        val form = next(UserActionActivity::class.java).page<DestroyAccountFragment>().binding!!
        form.editPassAgain.setText("wrong1")
        tap(form.btnConfirm)
        waitFor("refused") { toast() == "密码错误" }
        // A wrong password leaves the user signed in.
        assertTrue(UserCenterManager.isLogin())

        form.editPassAgain.setText("writer123")
        tap(form.btnConfirm)
        waitFor("deleted") { !UserCenterManager.isLogin() }
        assertNull(state.userByAccount("writer"))
        // The account is gone by both its name and its old token.
        assertNull(state.userByToken(token))
        // After deletion the app goes back to the main screen.
        next(NovelMainActivity::class.java)
    }

    @Test
    fun logOutFromTheProfile() {
        val info = profile("reader")
        tap(info.binding.rlExit)
        val dialog = info.supportFragmentManager.findFragmentByTag("ConfirmDialogNew") as androidx.fragment.app.DialogFragment
        tap(dialog.requireView().findViewById(R.id.tv_ok))
        waitFor("logged out") { !UserCenterManager.isLogin() }
        // The shared OkGo header is emptied, so later requests carry no token.
        assertEquals("", OkGo.getInstance().commonHeaders["token"])
        waitFor("closed") { info.isFinishing }
        // getUser() still returns a user after logout, and its nick is the sign-in prompt.
        assertEquals("请先登录哦", UserCenterManager.getUser().nick)
    }
}
