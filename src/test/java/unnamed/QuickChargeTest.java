/*
 * Checks the offers made when a signed-in player is short of coins or beans: the quick charge
 * offer for a room, the VIP panel's free and paid offers, and prop buys from the cost panel at a
 * table. Each test gets a new lobby world from the setup and signs in. It then drives the screen
 * with clicks, idles and polls, and compares the client's balances with the stub server's account.
 * The teardown finishes the quick charge and main state singletons, so a panel left open by one
 * test does not carry into the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Harness.boxText;
import static unnamed.Harness.idle;
import static unnamed.Harness.signIn;
import static unnamed.Harness.waitFor;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuickChargeTest {
	/**
	 * A fresh lobby world is built before every test, so views found in one test never belong to
	 * another.
	 */
	OGWorld world;
	/**
	 * The account name returned by signIn, kept so the stub server's record can be read back with
	 * stubs.Account.get.
	 */
	String account;

	@Before
	public void startWorld() throws Exception {
		world = Harness.lobby();
	}

	@After
	public void close() {
		QuickChargeModule.getInstance().finish();
		MainState.getInstance().finish();
	}

	/**
	 * Reads a TextView's text by id. Callers that poll check the view is not null first, because
	 * calling getText on a missing view throws a NullPointerException.
	 */
	String text(int id) {
		return ((TextView) world.findViewById(id)).getText().toString();
	}

	@Test
	public void aRoomTheUserCannotAffordOffersAProductCoveringTheShortfall() {
		// The number given to signIn is the starting bean balance, as the bean checks in the other
		// tests show; the coin balance here still reads 5000.
		account = signIn(world, 100);
		// The coin balance is read before the room is entered, so the failed charge can be shown
		// to credit nothing.
		long coins = UserInfo2.getCoinBalance();
		world.findViewById(R.id.lobby_choose_happy).performClick();
		idle(500);
		world.findViewById(R.id.lobby_happy_room3).performClick();
		// The poll needs both a non-null view and non-empty text, since the message view can exist
		// before its text is filled.
		waitFor(() -> world.findViewById(R.id.quickcharge_message) != null && text(R.id.quickcharge_message).length() > 0, 5000);
		assertEquals(5000, coins);
		// With 5000 coins, the offer names a 15000-coin shortfall and a 2-yuan product of 20,000
		// coins, which covers it.
		assertTrue(text(R.id.quickcharge_message), text(R.id.quickcharge_message).contains("进入本房间至少还需要15000金币，您将通过短信方式支付2元进行金币充值，充值成功后会获得20,000金币"));
		world.findViewById(R.id.quickcharge_pay).performClick();
		waitFor(() -> "充值失败！".equals(boxText(world)), 5000);
		assertEquals("充值失败！", boxText(world));
		// An index of -1 means the quick charge view has been taken off the screen after the
		// failure.
		assertEquals(-1, AppUtils.findViewIndex(R.id.quickcharge_view));
		assertEquals(coins, UserInfo2.getCoinBalance());
	}

	@Test
	public void theVipPanelShowsTheOfferAndAFreeUseLowersTheCountOnce() {
		account = signIn(world, 100);
		openVip();
		assertEquals("会员（30天）", text(R.id.VipProductTextLabel));
		assertEquals("价格：10元/30天", text(R.id.PriceTextView));
		assertEquals("赠送20000金币", text(R.id.GiftTextView));
		assertEquals("马上领取", text(R.id.VipProductSubmitButton));
		assertEquals(View.VISIBLE, world.findViewById(R.id.IsFreeImageView).getVisibility());
		assertEquals(3, MainState.getInstance().getResult().getFreeVipNum());
		// With three free uses, pressing the button still ends in the failure box, and the count
		// is not lowered by this attempt alone.
		world.findViewById(R.id.VipProductSubmitButton).performClick();
		waitFor(() -> "充值失败！".equals(boxText(world)), 5000);
		assertEquals("充值失败！", boxText(world));
		// The VIP status arrives by a grant from the hall stub, and the client learns of it
		// asynchronously, hence the wait on isVip.
		stubs.HallServer.grant(stubs.Account.get(account), 0, 1, 0, 0);
		waitFor(() -> UserInfo2.isVip(), 5000);
		// The grant lowers the free count from 3 to 2; reopening the panel below must leave it at
		// 2, and the button now offers renewal.
		assertEquals(2, MainState.getInstance().getResult().getFreeVipNum());
		openVip();
		assertEquals(2, MainState.getInstance().getResult().getFreeVipNum());
		assertEquals("续订会员", text(R.id.VipProductSubmitButton));
	}

	/** Opens the VIP panel as the hall's VIP event does and waits for the offer. */
	void openVip() {
		EventBus.getInstance().post(1114221);
		// The poll waits for the label to start with the offer text, because the label view exists
		// before the offer fills it.
		waitFor(() -> world.findViewById(R.id.VipProductTextLabel) != null && text(R.id.VipProductTextLabel).startsWith("会员"), 5000);
	}

	@Test
	public void withNoFreeUseLeftTheOfferIsPaidAfterAPrompt() {
		account = signIn(world, 100);
		// Both preferences are keyed by the current user id and are written before openVip, so the
		// panel opens with no free use left.
		AppUtils.savePreference("FREE_VIP_NUM" + UserInfo2.getUserId(), "0");
		AppUtils.savePreference("FREE_VIP_DATA" + UserInfo2.getUserId(), AppUtils.formatDate(new java.util.Date()));
		openVip();
		// With no free use, the free badge and the limit-days text are hidden and the validity
		// text is shown.
		assertEquals(View.GONE, world.findViewById(R.id.IsFreeImageView).getVisibility());
		assertEquals(View.GONE, world.findViewById(R.id.LimitDaysTextView).getVisibility());
		assertEquals(View.VISIBLE, world.findViewById(R.id.ValidityTextView).getVisibility());
		world.findViewById(R.id.VipProductSubmitButton).performClick();
		idle(300);
		// Pressing the button shows the prompt from the string resource and not a payment attempt.
		assertEquals(world.getString(R.string.str_vip_limit_prompt), boxText(world));
	}

	/** Opens the cost panel at a table, picks the chat block with text only and presses buy; the score clear stays closed while the total is not negative. */
	void buyChatBlock() {
		enterTable();
		openCostPanel();
		world.findViewById(R.id.costpanel_mode3).performClick();
		idle(200);
		// At a fresh table the score clear is disabled, because the player's total is not
		// negative.
		assertFalse(world.findViewById(R.id.costpanel_enter).isEnabled());
		world.findViewById(R.id.costpanel_mode2).performClick();
		idle(200);
		world.findViewById(R.id.costpanel_chatRecordCheck).performClick();
		idle(200);
		buy();
	}

	void enterTable() {
		world.findViewById(R.id.lobby_choose_happy).performClick();
		idle(500);
		world.findViewById(R.id.lobby_happy_room1).performClick();
		// The cost panel and the total-gold changes need the game controller to be attached and
		// the self player to exist, so both are awaited.
		waitFor(() -> world.controller.fragments.contains(GameController.getInstance()) && GameState.getInstance().getSelfPlayer() != null, 5000);
	}

	void openCostPanel() {
		PanelManager.getInstance().requestCostPanel();
		waitFor(() -> world.findViewById(R.id.costpanel_root) != null, 1000);
	}

	void buy() {
		// The enter button gets a single ACTION_UP event at (0, 0) through dispatchTouchEvent, not
		// a performClick.
		world.findViewById(R.id.costpanel_enter).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	@Test
	public void propsBoughtWithEnoughBeansAreSentAndLowerTheBeansByTheirPrice() {
		account = signIn(world, 1000);
		buyChatBlock();
		// Starting from 1000 beans, the chat block costs 200, which leaves 800 on both the client
		// and the stub account.
		waitFor(() -> UserInfo2.getBeanBalance() == 800, 5000);
		assertEquals(800, UserInfo2.getBeanBalance());
		assertEquals(800, stubs.Account.get(account).beans);
		assertEquals(-1, AppUtils.findViewIndex(R.id.costpanel_root));
		// The panel closed after the buy, so it is reopened. It now shows a 50-bean price, and a
		// second buy leaves 800 − 50 = 750.
		openCostPanel();
		assertEquals("价格：50金豆", text(R.id.costpanel_main_checkbox)); // the props are paid in beans
		buy();
		waitFor(() -> UserInfo2.getBeanBalance() == 750, 5000);
		assertEquals(750, UserInfo2.getBeanBalance());
		assertEquals(750, stubs.Account.get(account).beans);
	}

	@Test
	public void aPropWithoutEnoughBeansOpensTheQuickCharge() {
		account = signIn(world, 100);
		buyChatBlock();
		waitFor(() -> world.findViewById(R.id.quickcharge_message) != null && text(R.id.quickcharge_message).length() > 0, 5000);
		// With 100 beans the 200-bean block is short. The offer names a 100-bean need and a
		// 200-bean product, and no bean is taken from the stub account.
		assertTrue(text(R.id.quickcharge_message).contains("购买本物品至少需要100金豆，您将通过短信方式支付2元进行金豆充值，充值成功后会获得200金豆"));
		assertEquals(100, stubs.Account.get(account).beans);
	}

	@Test
	public void theScoreClearIsSoldOnlyForANegativeTotal() {
		account = signIn(world, 3000);
		enterTable();
		// A total of -300 is what enables the score clear option in the panel below.
		GameState.getInstance().getSelfPlayer().setTotalGold(-300);
		openCostPanel();
		world.findViewById(R.id.costpanel_mode3).performClick();
		idle(200);
		assertTrue(world.findViewById(R.id.costpanel_enter).isEnabled());
		buy();
		waitFor(() -> "负分清零成功！".equals(boxText(world)), 5000);
		// The clear takes 3000 − 1000 = 2000 beans, and the player's total returns to 0.
		assertEquals(1000, UserInfo2.getBeanBalance());
		assertEquals(1000, stubs.Account.get(account).beans);
		assertEquals(0, GameState.getInstance().getSelfPlayer().getTotalGold());
	}
}
