/*
 * A mutable event passed through EventBus; id is public, and the String and Bundle payloads stay
 * null until set.
 */
package unnamed;

import android.os.Bundle;

/**
 * An event: id is module << 16 | n, with one String and one Bundle payload.
 */
public class Message2 {
	public int id;
	private String payload;
	private Bundle bundle;
	/**
	 * Starts false; markUrgent is the only place here that sets it.
	 */
	boolean urgent;

	public Message2(int id) {
		this.id = id;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}

	public String getPayload() {
		return payload;
	}

	public void setBundle(Bundle bundle) {
		this.bundle = bundle;
	}

	public Bundle getBundle() {
		return bundle;
	}

	/**
	 * Puts the event ahead of the normal events still queued for its fragment.
	 */
	public void markUrgent() {
		urgent = true;
	}
}
