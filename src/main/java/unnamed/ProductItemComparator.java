/*
 * Orders product PayItems by ascending sortOrder; RechargePage uses it after filling the grid with
 * one pay type's products.
 */
package unnamed;

import java.util.Comparator;

class ProductItemComparator
  implements Comparator
{
  final RechargePage page;

  @Override
  public int compare(Object o1, Object o2)
  {
    return compareItems((PayItem)o1, (PayItem)o2);
  }

  public int compareItems(PayItem i1, PayItem i2) {
    return Integer.compare(i1.getSortOrder(), i2.getSortOrder());
  }
  ProductItemComparator(RechargePage rechargePage) {
    this.page = rechargePage;
  }
}
