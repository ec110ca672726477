/*
 * Fills a grid with one cell per PayItem, each showing that item's icon resource and name. New
 * cells are inflated from a fixed layout and get an ItemViewHolder as their tag. Recycled cells
 * reuse that holder, so the view lookups happen once per cell rather than on every bind.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import java.util.List;

public class PayItemAdapter extends ArrayAdapter
{
  private GridView gridView;

  public PayItemAdapter(Activity context, List items, GridView gridView)
  {
    super(context, 0, items);
    this.gridView = gridView;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    Activity activity = (Activity)getContext();
    // Only a brand-new cell is inflated and given a holder; a recycled convertView already carries
    // one in its tag.
    if (convertView == null) {
      convertView = activity.getLayoutInflater().inflate(2130903047, null);
      ItemViewHolder holder = new ItemViewHolder(convertView);
      convertView.setTag(holder);
    }

    ItemViewHolder holder = (ItemViewHolder)convertView.getTag();

    PayItem pay = (PayItem)getItem(position);
    int resId = pay.getIconRes();
    holder.getIconView().setImageResource(resId);
    holder.getNameView().setText(pay.getName());
    return convertView;
  }
}
