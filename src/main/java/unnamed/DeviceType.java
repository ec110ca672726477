/*
 * Two-value enum, DEV_ALL and DEV_XUESJ, with no fields or methods.
 */
package unnamed;

public enum DeviceType {
	DEV_ALL, DEV_XUESJ
}
