// Stand-in for the AndEngine entity interface, under the name the project uses: what a scene holds.
package unnamed;

public interface CardOwner {
}
