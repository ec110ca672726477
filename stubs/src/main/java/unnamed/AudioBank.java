// Stand-in for the AndEngine sound and music managers: the clips and tracks are loaded through it; plays nothing.
package unnamed;

public class AudioBank {
}
