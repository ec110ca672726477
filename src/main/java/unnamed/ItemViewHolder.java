/*
 * Looks up a pay cell's icon and name views once, in the constructor, and keeps them in final
 * fields so callers can reuse them without further findViewById calls.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elteria.hbydmmr.R;

/**
 * The views of one pay cell (layout pay_cell).
 */
class ItemViewHolder
{
  private final ImageView iconView;
  private final TextView nameView;

  ItemViewHolder(View cell)
  {
    this.iconView = (ImageView)cell.findViewById(R.id.pay_cell_icon);
    this.nameView = (TextView)cell.findViewById(R.id.pay_cell_name);
  }

  public ImageView getIconView() {
    return this.iconView;
  }

  public TextView getNameView() {
    return this.nameView;
  }
}
