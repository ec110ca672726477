/*
 * Handles touches on the cost panel's confirm button. Pressing swaps in the pressed background,
 * and cancelling or releasing restores the normal one. On release it calls CostPanel.purchase,
 * except in mode 2 with neither check box ticked. In that case it shows the
 * um_costpanel_at_least_one string and consumes the event.
 */
package unnamed;

import com.elteria.hbydmmr.R;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.elteria.hbydmmr.OGWorld;

class PurchaseTouchListener implements View.OnTouchListener
{
	final CostPanel owner;
	
	final Button confirmButton;
	final CheckBox firstBox;
	final CheckBox secondBox;

	PurchaseTouchListener(CostPanel owner,Button confirmButton,CheckBox firstBox,CheckBox secondBox)
	{
		this.owner = owner;
		this.confirmButton = confirmButton;
		this.firstBox = firstBox;
		this.secondBox = secondBox;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		//如果按下
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			confirmButton.setBackgroundResource(R.drawable.um_ui_btn_style_9patch_orange_selected);
		}
		else if(event.getAction() == MotionEvent.ACTION_CANCEL)
		{
			confirmButton.setBackgroundResource(R.drawable.um_ui_button_bg_bigsize);
		}
		else if(event.getAction() == MotionEvent.ACTION_UP)
		{
			confirmButton.setBackgroundResource(R.drawable.um_ui_button_bg_bigsize);
			
			//如果是弹出的时候，而且没有选中
			boolean flag = true;
			// Both boxes are tested in every mode, but the result matters only when owner.mode is
			// 2.
			if(!firstBox.isChecked()&&!secondBox.isChecked())
			{
				flag = false;
			}
			
			if(owner.mode == 2 && flag == false)
			{
				MessageBoxManager.getInstance().showSimpleMessage(OGWorld.instance.getString(R.string.um_costpanel_at_least_one));
				return true;
			}
			else
			{
				owner.purchase();
			}
		}
		// Returning false lets the button's own touch handling run for every case except the
		// refused mode-2 release.
		return false;
	}
}
