// Stand-in for the platform SDK's payment callback.
package com.og.unite.main;

public interface OGSdkPayListener {
	void onPayResult(boolean paid, int payCode, String productId);
}
