/*
 * Drives the account screens through their real forms under Robolectric. Each test fills the
 * binding of the fragment the current UserActionActivity hosts, taps a button, then waits on
 * UserCenterManager or on the server's `state`. Moving between pages works by taking the next
 * UserActionActivity the last tap started and reading its fragment, so each step needs the tap
 * before it to have started that activity. SMS codes are never typed from memory: they are read
 * back from `state.smsCodes` by phone number once the send button has run. The ForgetPass and
 * PasswordSet tests build the activity directly with the "pageName" extra instead of navigating to
 * it.
 */
package io.legado.app.xnovel.work.ui.activitys

import android.content.Intent
import com.lzy.okgo.OkGo
import io.legado.app.xnovel.work.api.resp.RespUser
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.fragments.user.UserActionFindpasswordFragment
import io.legado.app.xnovel.work.ui.fragments.user.UserActionFindpasswordsmsFragment
import io.legado.app.xnovel.work.ui.fragments.user.UserActionForgetFragment
import io.legado.app.xnovel.work.ui.fragments.user.UserActionLoginFragment
import io.legado.app.xnovel.work.ui.fragments.user.UserActionLoginSmsFragment
import io.legado.app.xnovel.work.ui.fragments.user.UserActionPasswordSetFragment
import io.legado.app.xnovel.work.ui.fragments.user.UserActionRegisterFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The jobs of the login screen and of the pages only its page extra opens. */
@RunWith(RobolectricTestRunner::class)
class UserActionActivityTest : AccountScreens() {

    /**
     * Taps the mine tab's avatar and returns the UserActionActivity that tap started; callers then
     * take its login fragment.
     */
    private fun loginScreen(): UserActionActivity {
        tap(mineTab().binding!!.ivIcon)
        return next(UserActionActivity::class.java)
    }

    @Test
    fun logInFromTheMineTab() {
        val mine = mineTab()
        tap(mine.binding!!.ivIcon)
        val login = next(UserActionActivity::class.java)
        val form = login.page<UserActionLoginFragment>().binding!!
        form.edAccount.setText("reader")
        tap(form.regBtnLogin)
        // The account is filled but the password is empty, so the form refuses before any login;
        // the toast is asserted straight after the tap, with no waitFor.
        assertEquals("密码不能为空", toast())

        form.editPass.setText("reader123")
        form.cbTy.isChecked = true
        tap(form.regBtnLogin)
        // The real attempt is asynchronous, so the test polls UserCenterManager instead of
        // asserting right after the tap.
        waitFor("logged in") { UserCenterManager.isLogin() }
        assertEquals("reader", UserCenterManager.getUser().account)
        // the requests after it carry the new token
        assertEquals(UserCenterManager.getUser().token, OkGo.getInstance().commonHeaders["token"])
        // A successful login finishes the login screen, and the mine tab built earlier is
        // refreshed with the server's nickname for the account.
        assertTrue(login.isFinishing)
        assertEquals("读者小明", mine.binding!!.tvNick.text.toString())
    }

    @Test
    fun logInWithTheSmsCodeAndNotWithAWrongOne() {
        tap(loginScreen().page<UserActionLoginFragment>().binding!!.tvSmslogin)
        val form = next(UserActionActivity::class.java).page<UserActionLoginSmsFragment>().binding!!
        form.editPhone.setText("13900000001")
        tap(form.btnSmsGet)
        // The server records the code it sent under the phone number; the test later reads it from
        // there.
        waitFor("code sent") { state.smsCodes["13900000001"] != null }
        form.cbTy.isChecked = true

        form.editSms.setText("wrong")
        tap(form.btnSmsLogin)
        // A wrong code is refused by the server, not the form, so its toast arrives later and
        // needs waitFor.
        waitFor("refused") { toast() == "验证码错误" }
        assertFalse(UserCenterManager.isLogin())

        // The same form is reused with the recorded code; only the code field changes between the
        // two attempts.
        form.editSms.setText(state.smsCodes["13900000001"])
        tap(form.btnSmsLogin)
        waitFor("logged in") { UserCenterManager.isLogin() }
        assertEquals("13900000001", UserCenterManager.getUser().phone)
    }

    @Test
    fun registerANewAccountButNotATakenName() {
        tap(loginScreen().page<UserActionLoginFragment>().binding!!.regBtnReg)
        val form = next(UserActionActivity::class.java).page<UserActionRegisterFragment>().binding!!
        form.edAccount.setText("reader")
        form.edFirstPass.setText("secret1")
        form.edSecondPass.setText("secret1")
        form.edEmail.setText("new@localhost")
        form.edInvite.setText("RD0001")
        tap(form.regBtnReg)
        // "reader" is an account the server already holds, so the first registration is refused
        // and nobody is logged in.
        waitFor("refused") { toast() == "账号已存在" }

        // Only the account name changes; the passwords, email and invite code typed above stay in
        // the form.
        form.edAccount.setText("newreader")
        tap(form.regBtnReg)
        waitFor("registered and logged in") { UserCenterManager.isLogin() }
        assertEquals("newreader", UserCenterManager.getUser().account)
        // The invite code ties the new account to the user with id 1 on the server.
        assertEquals(1, state.userByAccount("newreader").inviterId)
    }

    @Test
    fun resetAForgottenPasswordByEmail() {
        tap(loginScreen().page<UserActionLoginFragment>().binding!!.tvFindpass)
        val screen = next(UserActionActivity::class.java)
        val form = screen.page<UserActionFindpasswordFragment>().binding!!
        form.edEmail.setText("reader@localhost")
        form.edPassword.setText("newpass1")
        form.edPasswordAgain.setText("newpass1")
        tap(form.tvConfirm)
        // The reset is checked on the server's stored password, then the page must close itself.
        waitFor("password reset") { state.userByAccount("reader").pass == "newpass1" }
        waitFor("closed") { screen.isFinishing }
    }

    @Test
    fun resetAForgottenPasswordBySmsButNotWithAWrongCode() {
        tap(loginScreen().page<UserActionLoginFragment>().binding!!.tvFindpass)
        // The email reset page links on to the SMS reset page, which opens in another
        // UserActionActivity.
        tap(next(UserActionActivity::class.java).page<UserActionFindpasswordFragment>().binding!!.tvSmsRetrievePassword)
        val form = next(UserActionActivity::class.java).page<UserActionFindpasswordsmsFragment>().binding!!
        form.phone.setText("13800000001")
        tap(form.btnSmsGet)
        waitFor("code sent") { state.smsCodes["13800000001"] != null }
        form.edPassward.setText("newpass2")
        form.edPasswordAgain.setText("newpass2")

        form.editSms.setText("wrong")
        tap(form.ok)
        waitFor("refused") { toast() == "验证码错误" }
        // After the refused code, the stored password is still the one the first test logs in
        // with.
        assertEquals("reader123", state.userByAccount("reader").pass)

        form.editSms.setText(state.smsCodes["13800000001"])
        tap(form.ok)
        waitFor("password reset") { state.userByAccount("reader").pass == "newpass2" }
    }

    @Test
    fun theForgetPassPageResetsByTheForgetSms() {
        val intent = Intent().putExtra("pageName", UserActionActivity.PageName.ForgetPass)
        val screen = Robolectric.buildActivity(UserActionActivity::class.java, intent).setup().get()
        val form = screen.page<UserActionForgetFragment>().binding!!
        form.editPhone.setText("13800000001")
        tap(form.btnSmsGet)
        waitFor("code sent") { state.smsCodes["13800000001"] != null }
        form.editSms.setText(state.smsCodes["13800000001"])
        form.editPass.setText("newpass3")
        form.editPassAgain.setText("newpass3")
        tap(form.btnConfirm)
        waitFor("password reset") { state.userByAccount("reader").pass == "newpass3" }
        waitFor("closed") { screen.isFinishing }
    }

    @Test
    fun thePasswordSetPageGivesAnSmsUserAPasswordOnceBothMatch() {
        // Creates a server user with only a phone and puts a RespUser with that phone and a token
        // the server issued into UserCenterManager, so the page acts for that user without a login
        // flow.
        val user = state.newUser().apply { phone = "13900000002" }
        UserCenterManager.setUser(RespUser().also { it.phone = user.phone; it.token = state.issueToken(user) })
        val intent = Intent().putExtra("pageName", UserActionActivity.PageName.PasswordSet)
        val screen = Robolectric.buildActivity(UserActionActivity::class.java, intent).setup().get()
        val form = screen.page<UserActionPasswordSetFragment>().binding!!
        form.editPass.setText("setpass1")
        form.editPassAgain.setText("setpass2")
        tap(form.btnConfirm)
        // Different passwords are refused by the page itself, so the toast is checked at once.
        assertEquals("两次密码不一致", toast())

        form.editPassAgain.setText("setpass1")
        tap(form.btnConfirm)
        // `user` is the object the server holds, so its `pass` changes in place once the request
        // succeeds.
        waitFor("password set") { user.pass == "setpass1" }
        waitFor("closed") { screen.isFinishing }
    }
}
