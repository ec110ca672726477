// Stand-in for the AndEngine texture options, under the name the project uses.
package unnamed;

public enum TextureFormat {
	DEFAULT
}
