/*
 * Shows a URL full screen in a WebView below a colored toolbar with close, reload, back and
 * forward buttons. onCreate sizes everything from the owner activity's display metrics, then adds
 * the toolbar and a container holding the WebView and a hidden expand button. The toolbar hides
 * and reappears by sliding the container: slideUp and slideDown start animations whose listeners
 * flip the shared animating, toolbar and expandButton state. Each slide-up schedules an
 * AutoHideTask on timer that posts to handler five seconds later to slide down again, and
 * DialogCloseListener cancels hideTask and timer before dismissing.
 */
package unnamed;

import com.elteria.hbydmmr.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import java.util.Timer;
import java.util.TimerTask;

public class WebDialog extends Dialog {

    protected WebView webView;
    FrameLayout container;
    FrameLayout toolbar;
    /**
     * Pending auto-hide task; replaced on each slide-up and nulled when it runs or when the dialog
     * closes.
     */
    TimerTask hideTask;
    private String url;
    private ImageButton closeButton;
    private ImageButton reloadButton;
    private ImageButton backButton;
    private ImageButton forwardButton;
    ImageButton expandButton;
    private int padding;
    private int buttonSize;
    int barHeight;
    private int topMargin;
    /**
     * True between an animation's start and end; slideUp and slideDown do nothing while it is set,
     * so slides never overlap.
     */
    boolean animating = false;
    boolean started = false;
    Activity ownerActivity;
    /**
     * DismissHandler created in onCreate; it lets AutoHideTask, which runs on the timer thread,
     * trigger slideDown on the thread that created the handler.
     */
    Handler handler;
    /**
     * Daemon Timer created in onCreate; it is null before then and after the close button cancels
     * it, which turns off auto-hide scheduling.
     */
    Timer timer;

    /**
     * Uses the full-screen android.R.style.Theme and clears session cookies before any page loads.
     */
    public WebDialog(Activity owner, Context context, String url) {
        super(context, android.R.style.Theme);

        this.ownerActivity = owner;

        this.setOwnerActivity(owner);

        syncCookies(owner);

        this.url = url;
    }

    /**
     * Removes session cookies and flushes the cookie store through the legacy CookieSyncManager,
     * which must be created before its getInstance is called.
     */
    @SuppressWarnings("deprecation")
    private void syncCookies(Activity owner) {
        CookieSyncManager.createInstance(owner);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Creates the WebView only once, with JavaScript on and its clients set, then adds it to
     * container at full size; container must already exist.
     */
    @SuppressWarnings("deprecation")
    private void loadWebView() {
        if (webView == null) {
            webView = new WebView(getContext());
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(url);
            webView.setWebViewClient(new WebClient(this));
            webView.setWebChromeClient(new ChromeClient(this));
            webView.setOnKeyListener(new KeyListener(this));
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        webView.setLayoutParams(params);
        // setLayerType exists from API 11, so software rendering is forced only there.
        if (Build.VERSION.SDK_INT > 10) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        container.addView(webView);
    }

    /**
     * Starts the slide-up unless an animation is running; ShowAnimationListener restores the
     * toolbar layout and schedules the next auto-hide.
     */
    final void slideUp() {
        if (!animating) {
            Animation slideUpAnimation = AnimationFactory.slideUp();
            slideUpAnimation.setAnimationListener(new ShowAnimationListener(this));
            container.startAnimation(slideUpAnimation);
        }
    }

    /**
     * Starts the slide-down unless an animation is running; HideAnimationListener2 hides the
     * toolbar and reveals the expand button.
     */
    final void slideDown() {
        if (!animating) {
            Animation slideDownAnimation = AnimationFactory.slideDown();
            slideDownAnimation.setAnimationListener(new HideAnimationListener2(this));
            container.startAnimation(slideDownAnimation);
        }
    }

    /**
     * Switches the back and forward icons between active and disabled to match the WebView
     * history; it needs webView and the buttons, which onCreate creates.
     */
    public void updateNavButtons() {
        if (webView.canGoBack()) {
            backButton.setBackgroundResource(R.drawable.web_back);
        } else {
            backButton.setBackgroundResource(R.drawable.web_back_no);
        }

        if (webView.canGoForward()) {
            forwardButton.setBackgroundResource(R.drawable.web_forward);
        } else {
            forwardButton.setBackgroundResource(R.drawable.web_forward_no);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A daemon thread, so a pending auto-hide never keeps the process alive.
        timer = new Timer(true);

        started = true;

        DisplayMetrics metrics = new DisplayMetrics();
        ownerActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // For a 1280x800 display: barHeight is 120, buttonSize 96, padding 42 and topMargin 12.
        barHeight = metrics.heightPixels * 15 / 100;

        buttonSize = barHeight * 80 / 100;

        // padding between buttons
        padding = metrics.widthPixels / 30;
        // vertical margin of the toolbar buttons
        topMargin = (barHeight - buttonSize) / 2;

        container = new FrameLayout(getContext());

        // Must run before any content is added, which is why it comes before the addContentView
        // calls below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Created here, on the thread running onCreate, so its messages are handled on that
        // thread.
        handler = new DismissHandler(this);

        toolbar = new FrameLayout(getContext());
        FrameLayout.LayoutParams toolbarParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, barHeight);

        toolbar.setBackgroundColor(Color.parseColor("#188DBD"));
        toolbarParams.gravity = Gravity.TOP;
        this.addContentView(toolbar, toolbarParams);
        toolbar.setVisibility(View.VISIBLE);

        closeButton = new ImageButton(this.getContext());
        FrameLayout.LayoutParams closeButtonLayoutParams =
                new FrameLayout.LayoutParams((int)(buttonSize * 1.35), buttonSize);
        closeButton.setBackgroundResource(R.drawable.web_close);
        closeButtonLayoutParams.gravity = Gravity.TOP;
        int marginLeft = padding;
        closeButtonLayoutParams.setMargins(marginLeft, topMargin, 0, 0);
        toolbar.addView(closeButton, closeButtonLayoutParams);
        closeButton.setOnClickListener(new DialogCloseListener(this));

        reloadButton = new ImageButton(this.getContext());
        FrameLayout.LayoutParams reloadButtonLayoutParams =
                new FrameLayout.LayoutParams(buttonSize, buttonSize);
        reloadButtonLayoutParams.gravity = Gravity.TOP;
        // Reload, back and forward are right-aligned from the screen width: in the 1280 px
        // example, reload starts at 866, back at 1004 and forward at 1142, each 96 px wide with 42
        // px gaps.
        int reloadMarginLeft = metrics.widthPixels - padding * 3 - buttonSize * 3;
        reloadButtonLayoutParams.setMargins(reloadMarginLeft, topMargin, 0, 0);
        reloadButton.setBackgroundResource(R.drawable.refresh);
        toolbar.addView(reloadButton, reloadButtonLayoutParams);
        reloadButton.setOnClickListener(new ReloadClickListener(this));

        backButton = new ImageButton(this.getContext());
        FrameLayout.LayoutParams backButtonLayoutParams =
                new FrameLayout.LayoutParams(buttonSize, buttonSize);
        backButtonLayoutParams.gravity = Gravity.TOP;
        int backMarginLeft = metrics.widthPixels - padding * 2 - buttonSize * 2;
        backButtonLayoutParams.setMargins(backMarginLeft, topMargin, 0, 0);
        // Starts with the disabled icon; updateNavButtons switches it once history exists.
        backButton.setBackgroundResource(R.drawable.web_back_no);
        toolbar.addView(backButton, backButtonLayoutParams);
        backButton.setOnClickListener(new BackClickListener2(this));

        forwardButton = new ImageButton(this.getContext());
        FrameLayout.LayoutParams forwardButtonLayoutParams =
                new FrameLayout.LayoutParams(buttonSize, buttonSize);
        forwardButtonLayoutParams.gravity = Gravity.TOP;
        int forwardMarginLeft = metrics.widthPixels - padding - buttonSize;
        forwardButtonLayoutParams.setMargins(forwardMarginLeft, topMargin, 0, 0);
        forwardButton.setBackgroundResource(R.drawable.web_forward_no);
        toolbar.addView(forwardButton, forwardButtonLayoutParams);
        forwardButton.setOnClickListener(new ForwardClickListener(this));

        // Must follow the creation of container above, since loadWebView adds the WebView to it;
        // the expand button added next sits above the page.
        loadWebView();

        // The integer math runs first: 96 * 8 / 10 gives 76 px of height, then 76 * 2.54 truncates
        // to 193 px of width. The button is placed at three quarters of the width, 960 px in the
        // example.
        int expandButtonWidth = (int)(buttonSize * 8 / 10 * 2.54) ;
        int expandButtonHeight = buttonSize * 8 / 10;
        FrameLayout.LayoutParams expandButtonLayoutParams =
                new FrameLayout.LayoutParams(expandButtonWidth, expandButtonHeight);
        expandButtonLayoutParams.gravity = Gravity.TOP;
        int expandButtonLeftMargin = metrics.widthPixels - metrics.widthPixels / 4;
        expandButtonLayoutParams.setMargins(expandButtonLeftMargin, 0, 0, 0);
        expandButton = new ImageButton(this.getContext());
        expandButton.setBackgroundResource(R.drawable.web_menu);
        container.addView(expandButton, expandButtonLayoutParams);
        // Hidden until the toolbar slides away; HideAnimationListener2 shows it, and
        // ShowClickListener brings the toolbar back.
        expandButton.setVisibility(View.GONE);
        expandButton.setOnClickListener(new ShowClickListener(this));

        FrameLayout.LayoutParams containerParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                        FrameLayout.LayoutParams.FILL_PARENT);
        containerParams.gravity = Gravity.TOP;
        // A top margin equal to barHeight keeps the container below the toolbar; the animation
        // listeners switch it between barHeight and 0.
        containerParams.setMargins(0, barHeight, 0, 0);
        this.addContentView(container, containerParams);
    }
}
