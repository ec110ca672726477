package unnamed;

/**
 * Base of the view panels.
 */
public class BaseView {
}
