// Stand-in for the AndEngine timer callback (obfuscated name).
package unnamed;

public interface FlyListener {
	void onFly(FlyEvent event);
}
