// Stand-in for the AndEngine fill resolution policy (obfuscated name): the surface fills its parent, the camera is stretched over it.
package unnamed;

public class ResolutionPolicy {
}
