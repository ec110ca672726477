/*
 * Member-less EnumLiteMap implementation; CallLordResult holds one instance in valueMap.
 */
package unnamed;

final class CallLordValueMap implements EnumLiteMap {
}
