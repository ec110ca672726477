/*
 * Routes Message2 events to the frame controller's live fragments, keeping one queue per fragment
 * in a map guarded by the map's own lock. post picks targets from the message's module bits and
 * queues the message for each target, urgent messages ahead of normal ones. post(id, state) purges
 * queued messages with that id. update drains one fragment's queue and calls its handlers, and
 * drop removes a fragment's queue.
 */
package unnamed;

import com.elteria.hbydmmr.OGWorld;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Event queues, one per live fragment. post may run on any thread; the events are handed out on the
 * main thread when the fragment's update calls update(t, fragment).
 */
public class EventBus {
	/**
	 * Lazily created singleton; getInstance is synchronized, so threads that post concurrently
	 * share one bus.
	 */
	private static EventBus instance;
	/**
	 * Every read or write of this map holds its monitor, because posting threads and the main
	 * thread share it.
	 */
	private final Map<BaseFragment, LinkedList<Message2>> queues = new HashMap<BaseFragment, LinkedList<Message2>>();

	public static synchronized EventBus getInstance() {
		if (instance == null) {
			instance = new EventBus();
		}
		return instance;
	}

	public void post(int id) {
		post(new Message2(id));
	}

	/**
	 * 0xNN0000+k goes to the live fragment with id 0xNN0000; ids below 0x10000 and the other system
	 * ids go to every live fragment; 65537 goes to the top fragment only.
	 */
	public void post(Message2 msg) {
		// Before OGWorld or its controller exists, events are dropped rather than queued.
		FrameController controller = OGWorld.instance == null ? null : OGWorld.instance.controller;
		if (controller == null) {
			return;
		}
		// The upper 16 bits name the module; for example, 2293766 & 0xFFFF0000 = 2293760, which is
		// ChatManager's state id.
		int module = msg.id & 0xFFFF0000;
		// top is read once, before locking, so every copy of a 65537 event goes to the same
		// fragment.
		BaseFragment top = controller.top();
		synchronized (queues) {
			for (BaseFragment f : controller.fragments) {
				// 65537 is checked first, so it reaches only the top fragment even though it also
				// falls in module 0x10000. Example: 1114150 has module 0x110000 and reaches only a
				// fragment whose getStateId() is 0x110000.
				boolean target = msg.id == 65537 ? f == top
						: (msg.id < 0x10000 || module == 0x10000 || f.getStateId() == module);
				if (!target) {
					continue;
				}
				LinkedList<Message2> queue = queues.get(f);
				// A queue is created the first time a fragment is targeted.
				if (queue == null) {
					queue = new LinkedList<Message2>();
					queues.put(f, queue);
				}
				// Normal messages are appended. An urgent message goes after the run of urgent
				// ones at the head, so urgent messages keep their own order and still come before
				// normal ones. Example: queue [U1, N1] plus urgent U2 gives [U1, U2, N1].
				int at = queue.size();
				if (msg.urgent) {
					at = 0;
					while (at < queue.size() && queue.get(at).urgent) {
						at++;
					}
				}
				// The same Message2 object is queued for every target fragment.
				queue.add(at, msg);
			}
		}
	}

	/**
	 * A handler's report on its own id (2 done, -1 cancelled): the copies still queued are dropped.
	 * Nothing is dispatched.
	 */
	public void post(int id, int state) {
		Logger.log("[EventBus.post]" + id + "/state=" + state);
		synchronized (queues) {
			for (LinkedList<Message2> queue : queues.values()) {
				// Walks backwards so that removing index i does not shift the entries still to be
				// checked.
				for (int i = queue.size() - 1; i >= 0; i--) {
					if (queue.get(i).id == id) {
						queue.remove(i);
					}
				}
			}
		}
	}

	/**
	 * Hands the fragment the events queued before this call, each once.
	 */
	public void update(float t, BaseFragment fragment) {
		List<Message2> pending;
		synchronized (queues) {
			LinkedList<Message2> queue = queues.get(fragment);
			if (queue == null || queue.isEmpty()) {
				return;
			}
			// Copied and cleared under the lock, so posts made while handlers run wait for the
			// next update call.
			pending = new ArrayList<Message2>(queue);
			queue.clear();
		}
		for (Message2 msg : pending) {
			// Stops once a handler has removed this fragment from the controller; the rest of the
			// batch is discarded because the queue was already cleared.
			if (!OGWorld.instance.controller.fragments.contains(fragment)) {
				return;
			}
			// 65537 and 65538 go to dedicated callbacks, and every other id goes to onEvent.
			if (msg.id == 65537) {
				fragment.onBackPressed();
			} else if (msg.id == 65538) {
				fragment.onUserUpdated();
			} else {
				fragment.onEvent(msg);
			}
		}
	}

	/**
	 * Discards the fragment's pending events along with its map entry; a later post while the
	 * fragment is still listed would create a new queue.
	 */
	void drop(BaseFragment fragment) {
		synchronized (queues) {
			queues.remove(fragment);
		}
	}
}
