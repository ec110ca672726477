/*
 * Mutable record with public fields. toString lists id, name, payTypeCode, sortOrder and
 * chargeType in that order, leaving out count and note.
 */
package unnamed;

/**
 * A pay type of the pay-type list; the key of ChargeTypeParser's map. chargeType is null when the
 * type serves both tabs.
 */
public class PayTypeKey
{
  public int sortOrder;
  public int payTypeCode;
  public int count;
  public String name;
  public String id;
  public String note;
  public String chargeType;

  @Override
  public String toString() {
    return "PayTypeKey[" + this.id + "," + this.name + "," + this.payTypeCode + "," + this.sortOrder + "," + this.chargeType + "]";
  }
}
