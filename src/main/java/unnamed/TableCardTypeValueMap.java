/*
 * Member-less EnumLiteMap implementation; TableCardTypeResult holds one instance in valueMap.
 */
package unnamed;

final class TableCardTypeValueMap implements EnumLiteMap {
}
