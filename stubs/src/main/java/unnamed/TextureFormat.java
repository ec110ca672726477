// Stand-in for the AndEngine texture options (obfuscated name).
package unnamed;

public enum TextureFormat {
	DEFAULT
}
