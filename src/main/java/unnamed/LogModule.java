/*
 * Lists the modules Logger filters on; choosing MODULE_ALL lets lines from every module through.
 */
package unnamed;

public enum LogModule {
	MODULE_ALL, MODULE_SOCKET
}
