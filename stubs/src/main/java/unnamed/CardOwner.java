// Stand-in for the AndEngine entity interface (obfuscated name): what a scene holds.
package unnamed;

public interface CardOwner {
}
