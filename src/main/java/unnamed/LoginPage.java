/*
 * Inflates the sign-in page into the shared UI layer the first time it is shown and afterwards
 * only toggles its visibility. A valid click saves the two box states in HallController's static
 * flags, posts the account and password in a Bundle with event 1114172, and then leaves through
 * handleBack.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

import java.util.List;

/**
 * The sign-in page (page 8): account and password, the auto-login and remember-password boxes.
 */
public class LoginPage extends BaseView implements View.OnClickListener {
	private EditText account, password;
	private CheckBox autoLogin, remember;

	public void setVisible(boolean visible) {
		// Builds the page only when it is shown and absent from the UI layer (findViewIndex gives
		// -1), so showing it twice pushes 8 only once.
		if (visible && AppUtils.findViewIndex(R.id.id_login_page) == -1) {
			LayoutInflater.from(OGWorld.instance.appContext).inflate(R.layout.login_page, OGWorld.instance.uiLayer);
			HallController.pageStack.add(8);
			account = (EditText) OGWorld.instance.findViewById(R.id.login_account);
			password = (EditText) OGWorld.instance.findViewById(R.id.login_password);
			autoLogin = (CheckBox) OGWorld.instance.findViewById(R.id.login_auto);
			remember = (CheckBox) OGWorld.instance.findViewById(R.id.login_remember);
			OGWorld.instance.findViewById(R.id.login_button).setOnClickListener(this);
			OGWorld.instance.findViewById(R.id.login_close).setOnClickListener(this);
			reset();
		}
		// Looked up again so that hiding works after the page was built and does nothing before.
		View page = OGWorld.instance.findViewById(R.id.id_login_page);
		if (page != null) {
			page.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/** Fills the page from the last saved account (as the table holds it now) and the flags of the last sign-in. */
	public void reset() {
		// Returns at once before the page is built, while the view fields are still null.
		if (account == null) {
			return;
		}
		account.setText("");
		password.setText("");
		List saved = TableManager.queryTableData("login_user_table", LoginCallback.COLUMNS, null, null);
		if (saved != null && saved.size() > 0) {
			// The last row returned is taken as the latest account; its password is filled in only
			// when remeberpas, column 6, holds "1".
			String[] row = (String[]) saved.get(saved.size() - 1);
			account.setText(row[1]);
			password.setText("1".equals(row[6]) ? row[2] : "");
		}
		autoLogin.setChecked(HallController.autoLoginFlag == 1);
		remember.setChecked(HallController.rememberPasswordFlag == 1);
	}

	public void close() {
		if (HallController.getInstance().isCurrentPage(8)) {
			HallController.pageStack.remove(HallController.pageStack.size() - 1);
		}
	}

	public void handleBack() {
		EventBus.getInstance().post(1114121);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.login_close) {
			handleBack();
			return;
		}
		String name = account.getText().toString().trim();
		String pass = password.getText().toString();
		// An empty account is reported first; the password is not trimmed, so spaces alone count
		// as a password.
		if (name.length() == 0 || pass.length() == 0) {
			Toast.makeText(OGWorld.instance, name.length() == 0 ? R.string.accountimit : R.string.passwordimit,
					Toast.LENGTH_SHORT).show();
			return;
		}
		// Set before posting, so that LoginCallback, which reads these flags when it saves the
		// row, sees the new choices.
		HallController.autoLoginFlag = autoLogin.isChecked() ? 1 : 0;
		HallController.rememberPasswordFlag = remember.isChecked() ? 1 : 0;
		Bundle bundle = new Bundle();
		bundle.putString("account", name);
		bundle.putString("password", pass);
		Message2 msg = new Message2(1114172);
		msg.setBundle(bundle);
		EventBus.getInstance().post(msg);
		handleBack();
	}
}
