/*
 * Member-less EnumLiteMap implementation; GameTypeResult holds one instance in valueMap.
 */
package unnamed;

final class GameTypeValueMap implements EnumLiteMap {
}
