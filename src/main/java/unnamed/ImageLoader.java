/*
 * Lazily creates one registry of ImageTask objects keyed by url; add and lookup are synchronized
 * so download threads can read it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The head-image tasks by url; a loaded image stays in its task.
 */
public class ImageLoader {
	private static ImageLoader instance;
	private final Map<String, ImageTask> tasks = new HashMap<String, ImageTask>();

	public static ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public synchronized void addTask(ImageTask task) {
		// The first task for a url is kept; a later one with the same url is dropped, not merged.
		if (!tasks.containsKey(task.url)) {
			tasks.put(task.url, task);
		}
	}

	public synchronized ImageTask getTask(String url) {
		return tasks.get(url);
	}
}
