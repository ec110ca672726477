// Stand-in for the AndEngine animation listener, under the name the project uses.
package unnamed;

public interface AnimationListener {
	void onAnimationEnd(AnimationEvent event);
}
