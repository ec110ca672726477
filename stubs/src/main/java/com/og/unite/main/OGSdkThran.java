// Stand-in for the platform SDK's entry (init and payment): payment always answers unpaid unless a test switches it.
package com.og.unite.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class OGSdkThran {
	private static OGSdkThran instance;
	private static boolean answerPaid;

	public static synchronized OGSdkThran getInstance() {
		if (instance == null) {
			instance = new OGSdkThran();
		}
		return instance;
	}

	/** For tests only: makes later payments answer paid (true) or unpaid (false, the default). */
	public static void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	public boolean initSDK(Activity activity) {
		return activity != null;
	}

	/** Asks for payment of productId; the answer comes to the listener on the main thread. */
	public void pay(final int payCode, String userId, final String productId, String extra, final OGSdkPayListener listener) {
		final boolean paid = answerPaid;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onPayResult(paid, payCode, productId);
			}
		});
	}
}
