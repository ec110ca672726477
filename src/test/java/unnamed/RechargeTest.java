/*
 * Checks the recharge centre on an 800×480 landscape mdpi screen. It opens from the lobby menu,
 * and its grid of pay types changes to a type's products when a cell is tapped. The setup signs in
 * with 100 beans. tap then waits for the grid to change level or for a box to appear.
 * OGSdkThran.setAnswerPaid decides whether the payment stub answers paid, and the teardown sets it
 * back to unpaid before finishing the module.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Harness.boxText;
import static unnamed.Harness.idle;
import static unnamed.Harness.pass;
import static unnamed.Harness.signIn;
import static unnamed.Harness.waitFor;

import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;
import com.og.unite.main.OGSdkThran;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RechargeTest {
	OGWorld world;

	@Before
	public void startWorld() throws Exception {
		world = Harness.lobby();
		signIn(world, 100);
	}

	@After
	public void close() {
		// answerPaid is static, so it is reset here; otherwise a paid answer would carry into
		// later tests.
		OGSdkThran.setAnswerPaid(false);
		RechargeModule.getInstance().finish();
	}

	/** Opens the centre through the menu's recharge item, pressed on the whole 800×480 screen, and waits for the coin tab's pay types. */
	GridView open() {
		Harness.press(world, R.id.lobby_menu);
		View item = world.findViewById(R.id.menuItem13);
		// The recharge item must be laid out with the same width as menu item 6 before it is
		// pressed.
		assertEquals(world.findViewById(R.id.menuItem6).getWidth(), item.getWidth());
		Harness.press(world, R.id.menuItem13);
		waitFor(() -> grid() != null && grid().getCount() > 0, 5000);
		return grid();
	}

	GridView grid() {
		// The grid is looked up each time by id, because it is absent until the centre opens;
		// callers check it for null first.
		return (GridView) world.findViewById(R.id.view);
	}

	static List<String> names(GridView grid) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getCount(); i++) {
			// Each adapter item is read as a PayItem, whether the grid lists pay types or
			// products.
			names.add(((PayItem) grid.getAdapter().getItem(i)).getName());
		}
		return names;
	}

	/** Taps the named cell and waits for the grid to fill again or for a box. */
	void tap(GridView grid, String name) {
		// The name must be in the grid; otherwise indexOf gives -1 and the click goes to position
		// -1.
		int i = names(grid).indexOf(name);
		int boxes = world.overlayLayer.getChildCount();
		grid.performItemClick(null, i, i);
		// && binds before ||: the tap is done once the grid is refilled without the tapped name,
		// meaning it moved to another list, or once a new box is on the overlay.
		waitFor(() -> grid.getCount() > 0 && !names(grid).contains(name) || world.overlayLayer.getChildCount() > boxes, 5000);
	}

	@Test
	public void coinTabListsPayTypesAndATypeListsItsOwnProducts() {
		GridView grid = open();
		assertEquals(List.of("支付宝", "中国移动话费", "中国联通话费"), names(grid));
		tap(grid, "中国联通话费");
		// Tapping the carrier pay type replaces the pay types with its own two coin products.
		assertEquals(List.of("2元20000金币", "6元60000金币"), names(grid));
		pass(500); // the tabs take a tap 500 ms (real time) after the last
		world.findViewById(R.id.jindou_btn).performClick();
		waitFor(() -> names(grid).contains("中国电信话费"), 5000);
		// The bean tab lists its own three pay types in place of the coin tab's.
		assertEquals(List.of("支付宝", "中国电信话费", "银行卡"), names(grid));
	}

	@Test
	public void payingEndsUnpaidAndCreditsNothing() {
		long coins = UserInfo2.getCoinBalance();
		GridView grid = open();
		tap(grid, "支付宝");
		tap(grid, "10元100000金币");
		// With answerPaid false, a product tap ends in the failure box, and the coin balance stays
		// as read before.
		waitFor(() -> "充值失败！".equals(boxText(world)), 5000);
		assertEquals("充值失败！", boxText(world));
		assertEquals(coins, UserInfo2.getCoinBalance());
	}

	@Test
	public void aConfirmedPaymentTheSdkAcceptsShowsTheSuccess() {
		OGSdkThran.setAnswerPaid(true);
		GridView grid = open();
		tap(grid, "中国移动话费");
		tap(grid, "5元50000金币");
		// Before paying, a carrier product asks for confirmation naming the 5-yuan price.
		assertEquals("将通过话费支付5元购买5元50000金币，确定吗？", boxText(world));
		// The newest box is the overlay's last child, and its left OK button confirms.
		world.overlayLayer.getChildAt(world.overlayLayer.getChildCount() - 1).findViewById(R.id.msgbox_ok_button_left).performClick();
		waitFor(() -> "充值成功！".equals(boxText(world)), 5000);
		assertEquals("充值成功！", boxText(world));
	}

	@Test
	public void recordsShowAndAnEmptyListSaysSo() {
		// Seeds one coin record: 100000 coins for 10.0 yuan, with date "03151420", which the
		// dialog shows as 03/15 14:20.
		stubs.Payments.records.computeIfAbsent(UserInfo2.getUserId(), k -> new CopyOnWriteArrayList<Object[]>())
				.add(new Object[] { 100000, 10.0, 1, "03151420" });
		open();
		world.findViewById(R.id.recharge_records).performClick();
		// payDetailShown is a static flag on RechargePage, set while the records dialog is up and
		// cleared once it is dismissed.
		waitFor(() -> RechargePage.payDetailShown, 5000);
		assertEquals("金币充值记录:\n03/15 14:20\n充值金额:10.0元 充值金币:100000\n",
				String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> !RechargePage.payDetailShown, 1000);
		assertFalse(RechargePage.payDetailShown);
		pass(500);
		// The bean tab has no seeded record, so its records button ends in the box saying that no
		// record exists.
		world.findViewById(R.id.jindou_btn).performClick();
		waitFor(() -> names(grid()).contains("银行卡"), 5000);
		world.findViewById(R.id.recharge_records).performClick();
		waitFor(() -> "没有任何充值记录".equals(boxText(world)), 5000);
		assertEquals("没有任何充值记录", boxText(world));
	}

	@Test
	public void aShortRecordDateShowsNothingAndAFailedListClosesTheCentre() {
		stubs.Payments.records.computeIfAbsent(UserInfo2.getUserId(), k -> new CopyOnWriteArrayList<Object[]>())
				.add(new Object[] { 100000, 10.0, 1, "0315" });
		open();
		world.findViewById(R.id.recharge_records).performClick();
		idle(100);
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the answer closes the loading
		assertFalse(RechargePage.payDetailShown);
		String url = ApiUrls.payTypeListUrl;
		// Replacing "paytypes" in the URL makes the pay-type request fail. The finally block
		// restores the URL even if the wait throws, so later tests get the real list.
		ApiUrls.payTypeListUrl = url.replace("paytypes", "none");
		try {
			pass(500);
			world.findViewById(R.id.jindou_btn).performClick();
			waitFor(() -> !world.controller.fragments.contains(RechargeModule.getInstance()), 5000);
		} finally {
			ApiUrls.payTypeListUrl = url;
		}
		// A failed pay-type list shows the server-error box and removes the whole centre from the
		// screen.
		assertTrue(boxText(world).startsWith("当前服务器异常"));
		assertEquals(-1, AppUtils.findViewIndex(R.id.recharge_root));
	}
}
