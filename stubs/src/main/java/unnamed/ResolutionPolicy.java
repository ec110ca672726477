// Stand-in for the AndEngine fill resolution policy, under the name the project uses: the surface fills its parent, the camera is stretched over it.
package unnamed;

public class ResolutionPolicy {
}
