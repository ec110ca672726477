/*
 * Builds the menu panel UI. It inflates menu_panel into OGWorld's uiLayer, looks up labels,
 * layouts and buttons by id on the activity, and scales each one when OGWorld.needsScaling is set.
 * It then fills the version label and attaches the two click listeners. Everything happens in
 * initViews, which dereferences OGWorld.instance and its uiLayer without checks, so it must run
 * after they exist and, since it touches views, on the UI thread.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

/**
 * Network settings panel that inflates menu_panel into the shared root layout and wires its close and
 * credit-details buttons.
 */
public class NetworkSettingsPanel extends BaseView {
    /**
     * Each view is passed to adaptView only when OGWorld.needsScaling is set. Most views here are
     * only adapted, not otherwise used.
     */
    public void initViews() {
        // The inflate attaches to rootLayout, so it must run before any findViewById below, which
        // searches the whole activity.
        LayoutInflater.from(OGWorld.instance.appContext).inflate(R.layout.menu_panel, OGWorld.instance.uiLayer);
        // Each cast must match the view type in menu_panel, or a ClassCastException is thrown.
        TextView textView = (TextView) OGWorld.instance.findViewById(R.id.menu_info);
        // The flag is checked again before each view. A view skipped here keeps whatever sizes
        // menu_panel gives it.
        if (OGWorld.needsScaling) {
            AppUtils.scaleView(textView);
        }
        TextView textView2 = (TextView) OGWorld.instance.findViewById(R.id.setting_info);
        if (OGWorld.needsScaling) {
            AppUtils.scaleView(textView2);
        }
        TextView textView3 = (TextView) OGWorld.instance.findViewById(R.id.credit_info);
        if (OGWorld.needsScaling) {
            AppUtils.scaleView(textView3);
        }
        TextView textView4 = (TextView) OGWorld.instance.findViewById(R.id.ver_text);
        // setText runs without a null check, so ver_text must exist in menu_panel or this throws
        // NullPointerException. The label is the fixed prefix followed by the string from
        // AppUtils.getAppVersion.
        textView4.setText("版本：" + AppUtils.getAppVersion());
        if (OGWorld.needsScaling) {
            AppUtils.scaleView(textView4);
        }
        // The id back is looked up as a RelativeLayout and is only scaled, never given a listener.
        RelativeLayout relativeLayout = (RelativeLayout) OGWorld.instance.findViewById(R.id.back);
        if (OGWorld.needsScaling) {
            AppUtils.scaleView(relativeLayout);
        }
        RelativeLayout relativeLayout2 = (RelativeLayout) OGWorld.instance.findViewById(R.id.rl_message);
        if (OGWorld.needsScaling) {
            AppUtils.scaleView(relativeLayout2);
        }
        RelativeLayout relativeLayout3 = (RelativeLayout) OGWorld.instance.findViewById(R.id.rl_wireless);
        if (OGWorld.needsScaling) {
            AppUtils.scaleView(relativeLayout3);
        }
        RelativeLayout relativeLayout4 = (RelativeLayout) OGWorld.instance.findViewById(R.id.iv_menu_header_img);
        if (OGWorld.needsScaling) {
            AppUtils.scaleView(relativeLayout4);
        }
        RelativeLayout relativeLayout5 = (RelativeLayout) OGWorld.instance.findViewById(R.id.iv_setting_img);
        if (OGWorld.needsScaling) {
            AppUtils.scaleView(relativeLayout5);
        }
        RelativeLayout relativeLayout6 = (RelativeLayout) OGWorld.instance.findViewById(R.id.iv_credits_img);
        if (OGWorld.needsScaling) {
            AppUtils.scaleView(relativeLayout6);
        }
        // The rl_credit_details button is wired to open the system wireless settings.
        ImageButton imageButton = (ImageButton) OGWorld.instance.findViewById(R.id.rl_credit_details);
        if (OGWorld.needsScaling) {
            AppUtils.scaleView(imageButton);
        }
        // The listener receives this panel as its owner. A later setOnClickListener on the same
        // button replaces it.
        imageButton.setOnClickListener(new WirelessSettingsClickListener(this));
        // iv_close closes the panel through AppUtils.closeMenuPanel.
        ImageButton imageButton2 = (ImageButton) OGWorld.instance.findViewById(R.id.iv_close);
        if (OGWorld.needsScaling) {
            AppUtils.scaleView(imageButton2);
        }
        // Like the credit button, this call dereferences the result of findViewById, so iv_close
        // must be present in the inflated layout.
        imageButton2.setOnClickListener(new ActionClickListener(this));
    }
}
