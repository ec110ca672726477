// Stand-in for the AndEngine sound and music managers: keeps the clips and tracks loaded through it; plays nothing.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AudioBank {
	final List<Object> loaded = new ArrayList<Object>();
}
