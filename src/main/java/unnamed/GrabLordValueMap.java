/*
 * Member-less EnumLiteMap implementation; GrabLordResult holds one instance in valueMap.
 */
package unnamed;

final class GrabLordValueMap implements EnumLiteMap {
}
