// Stand-in for the AndEngine timer callback, under the name the project uses.
package unnamed;

public interface FlyListener {
	void onFly(FlyEvent event);
}
