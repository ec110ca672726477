/*
 * Immutable holder whose fields are set once in the constructor, and whose getters return them as
 * stored. isConfirm is derived: any non-zero count, such as 1 or -1, gives true, and only 0 gives
 * false. getConfirmInfo returns note unchanged, including null.
 */
package unnamed;

/**
 * One cell of the recharge grid: a pay type (mode 0) or one of its products (mode 1). count and
 * note are the confirm flag and the confirm JSON.
 */
public class PayItem
{
  private final int iconRes;
  private final int sortOrder;
  private final String name;
  private final String id;
  private final int payTypeCode;
  private final int count;
  private final String note;

  public PayItem(int iconRes, int sortOrder, String name, String id, int payTypeCode, int count, String note)
  {
    this.iconRes = iconRes;
    this.sortOrder = sortOrder;
    this.name = name;
    this.id = id;
    this.payTypeCode = payTypeCode;
    this.count = count;
    this.note = note;
  }

  public int getIconRes() {
    return this.iconRes;
  }

  public int getSortOrder() {
    return this.sortOrder;
  }

  public String getName() {
    return this.name;
  }

  public String getId() {
    return this.id;
  }

  public int getPayTypeCode() {
    return this.payTypeCode;
  }

  public boolean isConfirm() {
    return this.count != 0;
  }

  public String getConfirmInfo() {
    return this.note;
  }
}
