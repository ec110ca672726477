// Stand-in for the AndEngine screen orientation, under the name the project uses.
package unnamed;

public enum ScreenOrientation {
	LANDSCAPE
}
