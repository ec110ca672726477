package unnamed;

/**
 * Marker for the value maps the message enums hold.
 */
public interface EnumLiteMap {
}
