/*
 * Reacts to a press on one of the update dialog's buttons by logging the status together with the
 * force flag, and posts event 1114201 unless the status is 5 or force is "true".
 */
package unnamed;

import com.umeng.update.UmengDialogButtonListener;

/**
 * The update dialog's buttons (5 update now, 6 not now, 7 ignore). Without a forced update, a
 * choice other than updating goes on to the maintenance check.
 */
class UpdateDialogListener implements UmengDialogButtonListener {
	final HallController owner;
	final String force;

	UpdateDialogListener(HallController owner, String force) {
		this.owner = owner;
		this.force = force;
	}

	@Override
	public void onClick(int status) {
		Logger.log("[UpdateDialogListener.onClick]" + status + "/" + force);
		// force is compared as text, so only the exact string "true" holds the post back; null, ""
		// or "TRUE" let it through, while status 5 never posts whatever force holds.
		if (status != 5 && !"true".equals(force)) {
			EventBus.getInstance().post(1114201);
		}
	}
}
