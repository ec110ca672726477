/*
 * Member-less EnumLiteMap implementation; CallTypeResult holds one instance in valueMap.
 */
package unnamed;

final class CallTypeValueMap implements EnumLiteMap {
}
