// Stand-in for the AndEngine scene: children, touch areas, update handlers and tasks run on the next frame; draws nothing.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class GameScene extends SpriteNode {
	private final List<SpriteNode> touchAreas = new ArrayList<SpriteNode>();
	private final List<UpdateHandler> handlers = new ArrayList<UpdateHandler>();
	private final List<Runnable> tasks = new ArrayList<Runnable>();
	private boolean binding;
	private SpriteNode bound;

	public GameScene() {
		super(0, 0, null);
	}

	public void registerTouchArea(SpriteNode node) {
		touchAreas.add(node);
	}

	public void unregisterTouchArea(SpriteNode node) {
		touchAreas.remove(node);
	}

	public void registerUpdateHandler(UpdateHandler handler) {
		handlers.add(handler);
	}

	/** Runs the task on the next frame; safe from any thread. */
	public void postTask(Runnable task) {
		synchronized (tasks) {
			tasks.add(task);
		}
	}

	/** With binding on, the moves and the release of a press go to the area that took the press, wherever they are. */
	public void setTouchAreaBindingEnabled(boolean binding) {
		this.binding = binding;
	}

	/** Offers the touch to the shown touch areas under it, last registered first, until one takes it. */
	public boolean onSceneTouch(TouchEvent event) {
		if (binding && event.getAction() != 0) {
			SpriteNode node = bound;
			bound = event.getAction() == 1 ? null : bound;
			return node != null && node.onTouch(event, event.getX() - node.getSceneX(), event.getY() - node.getSceneY());
		}
		List<SpriteNode> areas = new ArrayList<SpriteNode>(touchAreas);
		for (int i = areas.size() - 1; i >= 0; i--) {
			SpriteNode node = areas.get(i);
			if (node.isShown() && node.contains(event.getX(), event.getY())
					&& node.onTouch(event, event.getX() - node.getSceneX(), event.getY() - node.getSceneY())) {
				bound = binding ? node : null;
				return true;
			}
		}
		return false;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		List<Runnable> due;
		synchronized (tasks) {
			due = new ArrayList<Runnable>(tasks);
			tasks.clear();
		}
		for (Runnable task : due) {
			task.run();
		}
		for (UpdateHandler handler : new ArrayList<UpdateHandler>(handlers)) {
			handler.onUpdate(secondsElapsed);
		}
		super.onUpdate(secondsElapsed);
	}
}
