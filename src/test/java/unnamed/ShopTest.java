/*
 * Checks the head shop: its male, female and other tabs, loading a next page into one tab, and
 * buys that succeed, go over the balance or are refused. openShop starts the shop manager and
 * waits until the other tab's grid holds 12 items, then returns the male grid. buy taps a cell,
 * confirms the preview dialog and waits on a given condition. The teardown finishes the shop
 * manager.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Harness.boxText;
import static unnamed.Harness.idle;
import static unnamed.Harness.signIn;
import static unnamed.Harness.waitFor;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;
import com.elteria.widget.CustomLinearLayout;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	OGWorld world;

	@Before
	public void startWorld() throws Exception {
		world = Harness.lobby();
	}

	@After
	public void closeShop() {
		ShopManager.getInstance().finish();
	}

	GridView openShop() {
		ShopManager.getInstance().start();
		waitFor(() -> world.findViewById(R.id.other_head_grid) != null
				&& ((GridView) world.findViewById(R.id.other_head_grid)).getCount() == 12, 5000);
		return (GridView) world.findViewById(R.id.male_head_grid);
	}

	static String name(GridView grid, int i) {
		return ((ShopItem) grid.getAdapter().getItem(i)).getName();
	}

	@Test
	public void shopListsTheItemsOfATab() {
		GridView male = openShop();
		assertEquals(12, male.getCount());
		assertEquals("男生1", name(male, 0));
		assertEquals("男生12", name(male, 11));
		assertEquals(View.VISIBLE, male.getVisibility());
		assertEquals("女生1", name((GridView) world.findViewById(R.id.female_head_grid), 0));
	}

	@Test
	public void switchingTabsShowsTheOtherList() {
		GridView male = openShop();
		world.findViewById(R.id.female_head_button).performClick();
		GridView female = (GridView) world.findViewById(R.id.female_head_grid);
		assertEquals(View.VISIBLE, female.getVisibility());
		assertEquals(View.GONE, male.getVisibility());
		// The balance line shows the client's current bean balance after the tab switch.
		assertEquals("金豆：" + UserInfo2.getBeanBalance(), ((TextView) world.findViewById(R.id.balance_text)).getText().toString());
	}

	@Test
	public void loadingMoreAppendsTheNextPageOfItsOwnTab() {
		GridView male = openShop();
		male.setSelection(11);
		waitFor(() -> male.getLastVisiblePosition() == 11, 1000);
		CustomLinearLayout layout = (CustomLinearLayout) world.findViewById(R.id.shop_page_head_male);
		// The grid is scrolled to its last item and then an idle scroll state is sent to the tab's
		// layout, which requests the next page.
		layout.onScrollStateChanged(male, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		world.findViewById(R.id.female_head_button).performClick();
		// The tab is switched before the page arrives, yet the male grid grows from 12 to 20, with
		// item 12 as the thirteenth male head, and the female grid stays at 12.
		waitFor(() -> male.getCount() == 20, 5000);
		assertEquals(20, male.getCount());
		assertEquals("男生13", name(male, 12));
		assertEquals(12, ((GridView) world.findViewById(R.id.female_head_grid)).getCount());
	}

	static String message() {
		// String.valueOf turns a null message into "null", so a startsWith check fails instead of
		// throwing.
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	/** Taps the cell, confirms the preview and waits until done. */
	void buy(GridView grid, int position, BooleanSupplier done) {
		// Waits for the row to be laid out, because the click is given getChildAt(position).
		waitFor(() -> grid.getChildCount() > position, 1000);
		grid.performItemClick(grid.getChildAt(position), position, position);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(done, 5000);
	}

	@Test
	public void buyWithinTheBalanceTakesBeansAndStoresTheHead() {
		String account = signIn(world, 100);
		GridView male = openShop();
		ShopItem item = (ShopItem) male.getAdapter().getItem(1);
		// The buy waits until the item's image has loaded as a BitmapDrawable.
		waitFor(() -> item.getDrawable() instanceof BitmapDrawable, 3000);
		buy(male, 1, () -> message().startsWith("您已花费"));
		// Starting from 100 beans, the second head costs 20, which leaves 80 on the stub. The head
		// URL is stored in memory, as an image file and in the login table row for the account.
		assertEquals("您已花费20金豆成功购买男生2头像！", message());
		assertEquals(80, stubs.Account.get(account).beans);
		assertEquals(item.getImageUrl(), UserInfo2.getHeadUrl());
		assertTrue(new File(AppUtils.getImagePath(item.getImageUrl())).exists());
		List rows = TableManager.queryTableData("login_user_table", new String[] { "headurl" }, new String[] { "account" },
				new String[] { account });
		assertEquals(item.getImageUrl(), ((String[]) rows.get(0))[0]);
		// the lobby shows the bought head, decoded from its file
		waitFor(() -> ((ImageView) world.findViewById(R.id.lobby_head)).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void buyOverTheBalanceOffersTheQuickCharge() {
		signIn(world, 100);
		GridView male = openShop();
		waitFor(() -> male.getCount() > 10, 1000);
		// Item 10 costs more than the 100 beans, so tapping it opens the quick charge module.
		male.performItemClick(male.getChildAt(10), 10, 10);
		idle(300);
		assertTrue(world.controller.fragments.contains(QuickChargeModule.getInstance()));
	}

	@Test
	public void refusedBuyShowsTheFailure() {
		String account = signIn(world, 100);
		// Only the stub's balance is lowered to 5. The buy ends in the failure box, and the stub
		// keeps its 5 beans.
		stubs.Account.get(account).beans = 5;
		int boxes = world.overlayLayer.getChildCount();
		buy(openShop(), 0, () -> world.overlayLayer.getChildCount() > boxes);
		assertEquals("购买失败！", boxText(world));
		assertEquals(5, stubs.Account.get(account).beans);
	}
}
