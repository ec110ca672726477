// Stand-in for the AndEngine screen orientation (obfuscated name).
package unnamed;

public enum ScreenOrientation {
	LANDSCAPE
}
