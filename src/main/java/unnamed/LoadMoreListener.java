/*
 * A one-method callback; implementers receive the CustomLinearLayout through onLoadMore.
 */
package unnamed;

import com.elteria.widget.CustomLinearLayout;

public interface LoadMoreListener {
	void onLoadMore(CustomLinearLayout customView);
}
