/*
 * Slide-in lobby menu: show inflates the panel layout into the UI layer once, scales each view,
 * gives each button a listener, pushes page id 3 and animates the panel in. The show and hide
 * animation listeners set and clear the shared animating flag, which stops a new animation from
 * starting over a running one, and the show start schedules an auto-close message on
 * autoCloseTimer. Button clicks and the end of the hide animation go through closeWithAction,
 * which pops page 3, cancels the timer and posts the close message with the chosen action code.
 * handleMenuAction separately maps those same codes to the real actions.
 */
package unnamed;

import com.elteria.hbydmmr.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elteria.hbydmmr.OGWorld;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class MenuPanel extends BaseView {

    /**
     * Root layout of the animated panel; only show sets it, so hide and showPanel need show to
     * have run first.
     */
    private LinearLayout panelLayout;
    /**
     * True while a show or hide animation runs; only the two animation listeners change it, and
     * hide and showPanel check it so a tap during an animation starts nothing.
     */
    boolean animating;

    public void onDismissed() {
    }

    public void show() {
        // Guard against a second copy: inflates and wires the panel only when
        // AppUtils.findViewIndex returns -1 for the panelHide view, otherwise show does nothing.
        if (AppUtils.findViewIndex(R.id.panelHide) == -1) {
            LayoutInflater.from(OGWorld.instance.appContext).inflate(R.layout.panel_10, OGWorld.instance.uiLayer);
            // Marks this panel as the top page with id 3; closeWithAction pops it only while 3 is
            // still on top.
            HallController.pageStack.add(Integer.valueOf(3));
            final RelativeLayout leftLayout = (RelativeLayout)OGWorld.instance.findViewById(R.id.panelHide);
            // Each view found here is scaled only when OGWorld.needsScaling is set, and the same
            // check repeats for every view below.
            if (OGWorld.needsScaling) {
                AppUtils.scaleView(leftLayout);
            }
            // Tapping the area outside the panel starts the hide animation.
            leftLayout.setOnClickListener(new PanelHideClickListener(this));
            final RelativeLayout centerLayout = (RelativeLayout)OGWorld.instance.findViewById(R.id.shadowAreaRing);
            if (OGWorld.needsScaling) {
                AppUtils.scaleView(centerLayout);
            }
            // Kept in a field because hide and showPanel animate this layout later.
            this.panelLayout = (LinearLayout)OGWorld.instance.findViewById(R.id.shadowArea);
            if (OGWorld.needsScaling) {
                AppUtils.scaleView(this.panelLayout);
            }
            final TextView v11tv = (TextView)OGWorld.instance.findViewById(R.id.textView11);
            if (OGWorld.needsScaling) {
                AppUtils.scaleView(v11tv);
            }
            final RelativeLayout topLayout = (RelativeLayout)OGWorld.instance.findViewById(R.id.shadowCell);
            if (OGWorld.needsScaling) {
                AppUtils.scaleView(topLayout);
            }
            final RelativeLayout bottomLayout = (RelativeLayout)OGWorld.instance.findViewById(R.id.centerParent);
            if (OGWorld.needsScaling) {
                AppUtils.scaleView(bottomLayout);
            }
            final RelativeLayout centerLayout2 = (RelativeLayout)OGWorld.instance.findViewById(R.id.centerCell);
            if (OGWorld.needsScaling) {
                AppUtils.scaleView(centerLayout2);
            }
            final RelativeLayout centerLayout3 = (RelativeLayout)OGWorld.instance.findViewById(R.id.flowParent6);
            if (OGWorld.needsScaling) {
                AppUtils.scaleView(centerLayout3);
            }
            final RelativeLayout flowParent5 = (RelativeLayout)OGWorld.instance.findViewById(R.id.flowParent5);
            if (OGWorld.needsScaling) {
                AppUtils.scaleView(flowParent5);
            }
            final RelativeLayout flowParent3 = (RelativeLayout)OGWorld.instance.findViewById(R.id.flowParent3);
            if (OGWorld.needsScaling) {
                AppUtils.scaleView(flowParent3);
            }
            final RelativeLayout flowParent2 = (RelativeLayout)OGWorld.instance.findViewById(R.id.flowParent2);
            if (OGWorld.needsScaling) {
                AppUtils.scaleView(flowParent2);
            }
            // The toggle2 button also only starts the hide animation.
            final ImageButton toggleDot6 = (ImageButton)OGWorld.instance.findViewById(R.id.toggle2);
            if (OGWorld.needsScaling) {
                AppUtils.scaleView(toggleDot6);
            }
            toggleDot6.setOnClickListener(new PanelToggleClickListener(this));
            // Buttons map to action codes as follows: menuItem6 to 6, menuItem7 to 5, menuItem10
            // to 2, menuItem11 to 1, menuItem12 to 7 and menuItem13 to 8, matching the cases in
            // handleMenuAction.
            final ImageButton menuItem6 = (ImageButton)OGWorld.instance.findViewById(R.id.menuItem6);
            if (OGWorld.needsScaling) {
                AppUtils.scaleView(menuItem6);
            }
            menuItem6.setOnClickListener(new MenuItemSixClickListener(this));
            final ImageButton menuItem7 = (ImageButton)OGWorld.instance.findViewById(R.id.menuItem7);
            if (OGWorld.needsScaling) {
                AppUtils.scaleView(menuItem7);
            }
            menuItem7.setOnClickListener(new MenuItemFiveClickListener(this));
            final ImageButton menuItem8 = (ImageButton)OGWorld.instance.findViewById(R.id.menuItem8);
            if (OGWorld.needsScaling) {
                AppUtils.scaleView(menuItem8);
            }
            menuItem8.setOnClickListener(new HelpClickListener(this));
            final ImageButton menuItem9 = (ImageButton)OGWorld.instance.findViewById(R.id.menuItem9);
            if (OGWorld.needsScaling) {
                AppUtils.scaleView(menuItem9);
            }
            menuItem9.setOnClickListener(new ChatClickListener(this));
            final ImageButton menuItem10 = (ImageButton)OGWorld.instance.findViewById(R.id.menuItem10);
            if (OGWorld.needsScaling) {
                AppUtils.scaleView(menuItem10);
            }
            menuItem10.setOnClickListener(new ShopClickListener(this));
            final ImageButton menuItem11 = (ImageButton)OGWorld.instance.findViewById(R.id.menuItem11);
            if (OGWorld.needsScaling) {
                AppUtils.scaleView(menuItem11);
            }
            menuItem11.setOnClickListener(new RankClickListener(this));
            final ImageButton menuItem12 = (ImageButton)OGWorld.instance.findViewById(R.id.menuItem12);
            if (OGWorld.needsScaling) {
                AppUtils.scaleView(menuItem12);
            }
            menuItem12.setOnClickListener(new TaskClickListener(this));
            final ImageButton menuItem13 = (ImageButton)OGWorld.instance.findViewById(R.id.menuItem13);
            if (OGWorld.needsScaling) {
                AppUtils.scaleView(menuItem13);
            }
            menuItem13.setOnClickListener(new RechargeClickListener(this));
            // The last step starts the show animation, whose listener arms the auto-close timer.
            this.showPanel();
        }
    }

    public void hide() {
        // Ignored while any show or hide animation runs, so taps during an animation do nothing.
        if (!this.animating) {
            final Animation hideAnimation = AnimationFactory.createHideAnimation();
            // When this animation ends, its listener clears animating and calls
            // closeWithAction(0), closing with no action.
            this.panelLayout.startAnimation(hideAnimation);
            hideAnimation.setAnimationListener(new PanelHideAnimationListener(this));
        }
    }
    
    // Pops this panel off the page stack and posts the close message, carrying the chosen action if any.
    final void closeWithAction(final int actionCode) {
        // Acts only while page id 3 is on top of the stack; once this panel is popped, a repeated
        // call such as a later hide-animation end finds another id on top and posts nothing.
        if (HallController.pageStack.get(HallController.pageStack.size() - 1) != null && ((Integer) HallController.pageStack.get(HallController.pageStack.size() - 1)).intValue() == 3) {
            HallController.pageStack.remove(HallController.pageStack.size() - 1);
            // Cancels the pending auto-close task and drops the timer, so the 3-second message
            // scheduled by PanelShowAnimationListener cannot fire after a close.
            if (this.autoCloseTimer != null) {
                this.autoCloseTimer.cancel();
                this.autoCloseTimer = null;
            }
            final Message2 message = new Message2(1114132);
            // Code 0, used by the hide animation, posts the message with no bundle; any other code
            // goes in a bundle under key id, so the rank button sends id=1.
            if (actionCode != 0) {
                final Bundle bundle = new Bundle();
                bundle.putInt("id", actionCode);
                message.setBundle(bundle);
            }
            EventBus.getInstance().post(message);
        }
    }
    
    private void showPanel() {
        // Skipped while another animation runs; the listener is attached before the start so its
        // start callback arms the auto-close timer.
        if (!this.animating) {
            final Animation showAnimation = AnimationFactory.createShowAnimation();
            showAnimation.setAnimationListener(new PanelShowAnimationListener(this));
            this.panelLayout.startAnimation(showAnimation);
        }
    }
    
    /**
     * Runs the action chosen in the panel. Codes 1 to 8 match the menu buttons, and 0 or any other
     * value does nothing. Every case except 3, 4 and 5 acts only when AppUtils.isClickAllowed() is true.
     */
    public void handleMenuAction(final int actionCode) {
        Logger.info("onclose==" + actionCode);
        // Cases are matched by value, not by their order: 6 posts a message, 5 opens feedback, 4
        // posts a help page, 3 starts chat, 2 shop, 1 rank, 7 task loading and 8 recharge.
        switch (actionCode) {
            case 6: {
                if (AppUtils.isClickAllowed()) {
                    // Posts a fixed-code message with no payload and no bundle.
                    final Message2 message = new Message2(1114174);
                    EventBus.getInstance().post(message);
                    break;
                }
                break;
            }
            case 5: {
                // Reuses the agent's stored user info and remark map when present and otherwise
                // starts empty ones, so earlier remark keys survive unless a key below overwrites
                // them.
                final FeedbackAgent agent = new FeedbackAgent(OGWorld.instance);
                UserInfo userInfo = agent.getUserInfo();
                if (userInfo == null) {
                    userInfo = new UserInfo();
                }
                Map<String, String> remark = userInfo.getRemark();
                if (remark == null) {
                    remark = new HashMap<String, String>();
                }
                // Each put replaces any older value under the same key with the current channel,
                // app and account data.
                remark.put("game_channel", AppUtils.getGameChannel());
                remark.put("sdk_channel", AppUtils.getSdkChannel());
                remark.put("umeng_channel", AppUtils.getUmengChannel());
                remark.put("app_id", AppUtils.getAppId());
                remark.put("app_version", AppUtils.getAppVersion());
                remark.put("game_id", AppUtils.getGameId());
                remark.put("package_name", AppUtils.getPackageName());
                remark.put("username", UserInfo2.getAccountName());
                remark.put("nickname", UserInfo2.getNickName());
                // Bean and coin balances are stored in their decimal string form.
                remark.put("bean", "" + UserInfo2.getBeanBalance());
                remark.put("coin", "" + UserInfo2.getCoinBalance());
                userInfo.setRemark(remark);
                // The updated info is saved back to the agent before the feedback screen is
                // started.
                agent.setUserInfo(userInfo);
                agent.startFeedbackActivity();
                break;
            }
            case 4: {
                // Picks the rule page from the first mode flag that is true, checked in the order
                // happy, classic, laizi, chooser; if none is set, the message is posted without a
                // payload.
                final Message2 message = new Message2(1114178);
                if (HallController.isHappyMode) {
                    message.setPayload("file:///android_asset/html/newhelp_rule_happy.html");
                }
                else if (HallController.isClassicMode) {
                    message.setPayload("file:///android_asset/html/newhelp_rule_classes.html");
                }
                else if (HallController.isLaiziMode) {
                    message.setPayload("file:///android_asset/html/newhelp_rule_laizi.html");
                }
                else if (HallController.isChooserMode) {
                    message.setPayload("file:///android_asset/html/newhelp_rule.html");
                }
                EventBus.getInstance().post(message);
                break;
            }
            case 3: {
                // Chat starts with no click check, unlike shop, rank, task and recharge.
                ChatManager.getInstance().start();
                break;
            }
            case 2: {
                if (AppUtils.isClickAllowed()) {
                    ShopManager.getInstance().start();
                    break;
                }
                break;
            }
            case 1: {
                if (AppUtils.isClickAllowed()) {
                    RankManager.getInstance().start();
                    break;
                }
                break;
            }
            case 7: {
                if (AppUtils.isClickAllowed()) {
                    TaskLoadingState.getInstance().start();
                    break;
                }
                break;
            }
            case 8: {
                if (AppUtils.isClickAllowed()) {
                    // Sets pay type to 1 and opens the recharge centre.
                    RechargePage.currentPayType = 1;
                    RechargeModule.getInstance().start();
                    AppUtils.setModuleState(0, false);
                    break;
                }
                break;
            }
        }
    }
    
    /**
     * Daemon timer, made with true, so its thread cannot keep the process alive; closeWithAction
     * cancels it and sets the field to null.
     */
    Timer autoCloseTimer;
    {
        // Runs before any constructor body, so every MenuPanel starts idle with its own timer
        // ready for the show listener.
        this.animating = false;
        this.autoCloseTimer = new Timer(true);
    }
}
