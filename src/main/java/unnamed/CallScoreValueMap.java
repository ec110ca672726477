/*
 * Member-less EnumLiteMap implementation; CallScoreResult holds one instance in valueMap.
 */
package unnamed;

final class CallScoreValueMap implements EnumLiteMap {
}
