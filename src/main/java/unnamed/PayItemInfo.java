/*
 * Mutable record with public fields and no logic. Every field keeps its Java default until it is
 * set.
 */
package unnamed;

/**
 * A product of one pay type, as ChargeTypeParser reads it.
 */
public class PayItemInfo
{
  public String itemId;
  public String description;
  public String note;
  public int sortOrder;
  public int count;
}
