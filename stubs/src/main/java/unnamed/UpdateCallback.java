// Stand-in for the AndEngine move-modifier listener, under the name the project uses: told on every step of a move and when it ends.
package unnamed;

public interface UpdateCallback {
	void onUpdate();

	void onTargetReached(MagicTarget target);
}
