// Stand-in for the AndEngine animation listener (obfuscated name).
package unnamed;

public interface AnimationListener {
	void onAnimationEnd(AnimationEvent event);
}
