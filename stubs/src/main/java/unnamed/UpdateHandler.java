// Stand-in for the AndEngine update-handler interface: called by the engine every frame.
package unnamed;

public interface UpdateHandler {
	void onUpdate(float secondsElapsed);

	void reset();
}
