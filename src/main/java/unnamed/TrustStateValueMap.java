/*
 * Member-less EnumLiteMap implementation; TrustState holds one instance in valueMap.
 */
package unnamed;

final class TrustStateValueMap implements EnumLiteMap {
}
