package unnamed;

/**
 * Plain mutable holder of four int edges, all starting at zero.
 */
public class Rect {
  public int left = 0;

  public int top = 0;

  public int right = 0;

  public int bottom = 0;

  public Rect() {
  }
}
