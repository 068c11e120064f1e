/*
 * Robolectric tests of the withdrawal and bank-card pages that BankActionActivity hosts. A fresh
 * test server is started before each test and stopped after it. Each page is chosen by the
 * BankPageName in the intent's pageName extra. Tests either open a page directly or follow the
 * intent a tap started, using next(). They call settle() after every step that makes a request,
 * then check both the shown text and the server's state: user gold, withdrawal draws, bound cards
 * and sent SMS codes.
 */
package io.legado.app.xnovel.work.ui.activitys

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import io.legado.app.R
import io.legado.app.xnovel.work.WalletTestKit
import io.legado.app.xnovel.work.WalletTestKit.row
import io.legado.app.xnovel.work.WalletTestKit.settle
import io.legado.app.xnovel.work.ui.activitys.BankActionActivity.BankPageName
import io.legado.app.xnovel.work.ui.activitys.wd.GoldActivity
import io.legado.app.xnovel.work.ui.dialogs.ConfirmDialog
import io.legado.app.xnovel.work.ui.fragments.bank.BankAddresslistFragment
import io.legado.app.xnovel.work.ui.fragments.bank.BankBindCardFragment
import io.legado.app.xnovel.work.ui.fragments.bank.BankMycardsFragment
import io.legado.app.xnovel.work.ui.fragments.bank.BankTixianFragment
import io.legado.app.xnovel.work.ui.fragments.bank.BankTixianlogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer

/** Withdrawal to a bank card and the bank pages BankActionActivity hosts. */
@RunWith(RobolectricTestRunner::class)
class BankActionActivityTest {

    /**
     * Owned by one test. Its state() is read for assertions and also changed to seed data such as
     * a user's phone.
     */
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = WalletTestKit.start()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The wallet account for a user record. The !! fails the test if the user id is not in the
     * server's state.
     */
    private fun account(userId: Int) = server.state().wallet.account(server.state().users[userId]!!)

    private fun open(intent: Intent): BankActionActivity {
        // Also makes the activity visible so its views can be clicked. settle() then lets the
        // page's first requests complete before the screen is returned.
        val screen = Robolectric.buildActivity(BankActionActivity::class.java, intent).setup().visible().get()
        settle()
        return screen
    }

    private fun open(page: BankPageName) = open(Intent(ApplicationProvider.getApplicationContext(),
        BankActionActivity::class.java).putExtra("pageName", page))

    /** The page a tap on the screen started, opened. */
    private fun next(from: android.app.Activity, page: BankPageName): BankActionActivity {
        val started = shadowOf(from).nextStartedActivity
        // Checks that the tap chose the expected page before the intent is opened. The extra is
        // read as a Serializable, which is how the BankPageName is carried.
        assertEquals(page, started.getSerializableExtra("pageName"))
        return open(started)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <F : Fragment> BankActionActivity.page() = supportFragmentManager.findFragmentById(R.id.fl_fragment) as F

    private fun walletOf(userId: Int): GoldActivity {
        WalletTestKit.signIn(server, userId)
        val wallet = Robolectric.buildActivity(GoldActivity::class.java).setup().visible().get()
        settle()
        // Tapping the coin button either starts the withdrawal page, or for a user without a card
        // shows a ConfirmDialog that leads to binding one.
        wallet.binding.includeFlCoin.coinTx.performClick()
        settle()
        return wallet
    }

    @Test
    fun withdrawingTakesTheAmountOffTheBalanceAndLogsIt() {
        val screen = next(walletOf(1), BankPageName.Tixian)
        val form = screen.page<BankTixianFragment>().binding!!
        assertEquals("中国农业银行", form.bankname.text.toString())
        // The form shows user 1's default card and balance. 120 gold is shown as 1.20元, so 100
        // gold make one yuan.
        assertEquals("1.20元", form.rmb.text.toString())

        form.txEdit.setText("1")
        form.txSubmit.performClick()
        settle()
        // Withdrawing 1 yuan costs 100 gold, so the balance goes from 120 to 20. The draw log
        // grows from 2 entries to 3, and the form closes.
        assertEquals(20, server.state().users[1]!!.gold)
        assertEquals(3, account(1).draws.size)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withdrawingMoreThanTheBalanceIsRefused() {
        WalletTestKit.signIn(server, 1)
        val screen = open(BankPageName.Tixian)
        val form = screen.page<BankTixianFragment>().binding!!
        // 5 yuan would need 500 gold against a balance of 120. The request is refused with a
        // toast, gold and draws stay unchanged, and the screen stays open.
        form.txEdit.setText("5")
        form.txSubmit.performClick()
        settle()
        assertTrue(ShadowToast.showedToast("金币不足"))
        assertEquals(120, server.state().users[1]!!.gold)
        assertEquals(2, account(1).draws.size)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun anAmountThatIsNoNumberIsRefused() {
        WalletTestKit.signIn(server, 1)
        val screen = open(BankPageName.Tixian)
        val form = screen.page<BankTixianFragment>().binding!!
        // A lone "." is not a number, so it is refused as below the minimum amount and no draw is
        // recorded.
        form.txEdit.setText(".")
        form.txSubmit.performClick()
        settle()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("提现金额不能小于"))
        assertEquals(2, account(1).draws.size)
    }

    @Test
    fun withNoCardTheWithdrawalLeadsToBindingOneWithAnAddressAndAnSmsCode() {
        // The phone is set on the server before the wallet opens. User 2 has no card, so the
        // wallet offers to bind one.
        server.state().users[2]!!.phone = "13800000002"
        val wallet = walletOf(2)
        wallet.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().last()
            .requireView().findViewById<View>(R.id.ok).performClick()
        settle()
        val screen = next(wallet, BankPageName.BindCard)
        val form = screen.page<BankBindCardFragment>().binding!!
        form.whouseit.setText("李四")
        form.cardnumer.setText("6222020200112233")
        form.bankname.setText("中国工商银行")

        form.bankArea.performClick()
        val picker = next(screen, BankPageName.AddressList)
        val areas = picker.page<BankAddresslistFragment>().binding!!.recyclerview
        // The address picker has three levels, and one tap per level picks province, city and
        // district. After the last tap the picker finishes and the form shows the three names
        // joined by spaces.
        for (position in listOf(1, 0, 0)) { // 福建, 福州市, 鼓楼区
            row(areas, position).performClick()
            settle()
        }
        assertTrue(picker.isFinishing)
        assertEquals("福建 福州市 鼓楼区", form.bankArea.text.toString())

        form.editPhone.setText("13800000002")
        form.btnSmsGet.performClick()
        settle()
        // The SMS code is read from the server's state after it has been requested, so the binding
        // request carries the code that was actually issued.
        form.smscode.setText(server.state().smsCodes["13800000002"])
        form.bindCard.performClick()
        settle()
        assertEquals(1, account(2).cards.size)
        // The new card stores the picked area text as bank_address.
        assertEquals("福建 福州市 鼓楼区", account(2).cards[0].get("bank_address").asString)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anEmptyCardNumberIsNotSent() {
        WalletTestKit.signIn(server, 1)
        val form = open(BankPageName.BindCard).page<BankBindCardFragment>().binding!!
        form.whouseit.setText("王小明")
        form.bankname.setText("中国银行")
        // Every field but the card number is filled, and the area is set directly without the
        // picker. The check must stop the request, so user 1 keeps its 2 cards.
        form.bankArea.text = "北京 北京市 朝阳区"
        form.editPhone.setText("13800000001")
        form.smscode.setText("123456")
        form.bindCard.performClick()
        settle()
        assertTrue(ShadowToast.showedToast("卡号不能为空"))
        assertEquals(2, account(1).cards.size)
    }

    @Test
    fun myCardsSetTheDefaultDeleteOneAndOfferToAddOne() {
        WalletTestKit.signIn(server, 1)
        val withdrawal = open(BankPageName.Tixian)
        val form = withdrawal.page<BankTixianFragment>().binding!!
        // Tapping the card tail on the withdrawal form opens the card list.
        form.bankweihao.performClick()
        val screen = next(withdrawal, BankPageName.MyCards)
        val cards = screen.page<BankMycardsFragment>()
        val list = cards.binding!!.recyclerview
        assertEquals(2, list.adapter!!.itemCount)

        row(list, 1).findViewById<View>(R.id.bank_setdefault).performClick()
        settle()
        // Making row 1 the default sets its status to 1 and clears the other card's status to 0.
        // The withdrawal form behind it then shows the new default card's bank.
        assertEquals(1, account(1).cards[1].get("status").asInt)
        assertEquals(0, account(1).cards[0].get("status").asInt)
        assertEquals("招商银行", form.bankname.text.toString())

        row(list, 0).findViewById<View>(R.id.bank_delete).performClick()
        settle()
        // Deleting needs a confirmation from a ConfirmDialog in the list fragment's child fragment
        // manager. Only after ok is the card removed on the server and from the list.
        cards.childFragmentManager.fragments.filterIsInstance<ConfirmDialog>().last()
            .requireView().findViewById<View>(R.id.ok).performClick()
        settle()
        assertEquals(listOf("招商银行"), account(1).cards.map { it.get("bank").asString })
        assertEquals(1, list.adapter!!.itemCount)

        // The add entry below the list leads to the BindCard page.
        cards.binding!!.textview.performClick()
        next(screen, BankPageName.BindCard)
    }

    @Test
    fun theWithdrawalRecordsListTheDrawLogNewestFirst() {
        WalletTestKit.signIn(server, 1)
        val withdrawal = open(BankPageName.Tixian)
        // The action bar's right menu text opens the withdrawal records.
        withdrawal.novelActionBar.rightMenuText.performClick()
        val list = next(withdrawal, BankPageName.TiXianLog).page<BankTixianlogFragment>().binding!!.recyclerview
        // The two draws are listed newest first. Row 0 is the 2.00元 draw marked 不通过, and row 1 is
        // marked 已打款.
        assertEquals(2, list.adapter!!.itemCount)
        val newest = row(list, 0)
        assertEquals("2.00元", newest.findViewById<TextView>(R.id.tixian_value).text.toString())
        assertEquals("不通过", newest.findViewById<TextView>(R.id.state_value).text.toString())
        assertEquals("已打款", row(list, 1).findViewById<TextView>(R.id.state_value).text.toString())
    }
}
