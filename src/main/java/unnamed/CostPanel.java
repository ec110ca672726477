/*
 * Drives a three-option purchase panel. show inflates the layout once into OGWorld's UI layer and
 * wires the tiles, check boxes and confirm button to listener classes, which send numeric messages
 * to OGWorld.instance.eventHandler instead of calling this class directly. selectMode repaints the
 * tiles, texts and shown price for mode 1, 2 or 3 and records the choice in mode, which purchase
 * reads later. purchase turns mode and the two check boxes into a cost, then either posts a
 * purchase event on EventBus or opens the quick-charge flow. Every view is looked up by id on
 * OGWorld.instance, so each method needs the layout that show inflates.
 */
package unnamed;

import com.elteria.hbydmmr.R;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elteria.hbydmmr.OGWorld;

public class CostPanel
{
	/**
	 * Prices are compared directly against UserInfo2.getBeanBalance in purchase.
	 */
	public static int priceOne = 50;
	public static int priceTwo = 200;
	public static int priceThree = 2000;
	
	/**
	 * Current option; selectMode sets it to 1, 2 or 3, and purchase and PurchaseTouchListener read
	 * it. It holds 0 until selectMode first runs.
	 */
	protected int mode;
	
	/**
	 * Prices the current mode and compares the cost with the bean balance. If the balance covers
	 * it, posts a Message2 with the mode's event id on EventBus and then sends message 8 to the
	 * event handler; otherwise it opens quick charge. A mode outside 1 to 3 leaves cost 0 and
	 * eventId -1, so any nonnegative balance takes the posting branch.
	 */
	final void purchase()
	{
		int cost = 0;
		// difference holds the raw bean balance, not a gap; it is handed to quick charge as the
		// current amount.
		long difference = UserInfo2.getBeanBalance();
		Bundle data = null;

		int eventId = -1;
		
		CheckBox argument1 = (CheckBox)OGWorld.instance.findViewById(R.id.costpanel_chatRecordCheck);
		CheckBox argument2 = (CheckBox)OGWorld.instance.findViewById(R.id.costpanel_chatFaceCheck);
		switch(mode)
		{
		case 1:
			cost = priceOne;
			eventId = 16711701;
			break;
		case 2:
			// Encodes both boxes in one number: the record box adds 1 and the faces box adds 10.
			// So 0 means none, 1 record only, 10 faces only and 11 both, and the same sum is sent
			// under the key chat.
			int chat_records = argument1.isChecked()?1:0;
			int chat_faces = argument2.isChecked()?10 : 0;
			int sum = chat_records+chat_faces;
			// Both boxes (sum 11) cost two units of priceTwo, 2 × 200 = 400; one box costs 200.
			// Sum 0 would also price at 200, but PurchaseTouchListener refuses mode 2 with no box
			// checked before it calls purchase.
			cost = (sum == 11)?priceTwo*2 : priceTwo;
			
			data = new Bundle();
			data.putInt("chat", sum);
			eventId = 16711702;
			break;
		case 3:
			cost = priceThree;
			eventId = 16711703;
			break;
		}
		Logger.debug("[costProp].cost=" + cost+"/"+difference);
		// Equal values count as affordable: a balance of 200 buys a 200 item.
		if(cost <= difference)
		{
			Message2 msg = new Message2(eventId);
			// Only mode 2 builds a bundle, so only its event carries the chat selection.
			if(data != null) msg.setBundle(data);
			EventBus.getInstance().post(msg);
			Message message = new Message();
			message.what = 8;
			OGWorld.instance.eventHandler.sendMessage(message);
		}
		else
		{
			// Charge type 2 goes to QuickChargeModule unchanged, which stores it with the balance
			// and cost before starting.
			QuickChargeModule.startQuickCharge(difference,cost, 2);
		}
	}
	
	public void show()
	{
		// Inflating only when costpanel_root is absent keeps repeated show calls from stacking a
		// second panel and a second set of listeners.
		if(AppUtils.findViewIndex(R.id.costpanel_root)==-1)
		{
			LayoutInflater inflater = LayoutInflater.from(OGWorld.instance.appContext);
	        inflater.inflate(R.layout.costpanel_layout, OGWorld.instance.uiLayer);
	        
	        RelativeLayout mode1 = (RelativeLayout)OGWorld.instance.findViewById(R.id.costpanel_mode1);
	        mode1.setOnClickListener(new ModeOneClickListener(this));
	        RelativeLayout mode2 = (RelativeLayout)OGWorld.instance.findViewById(R.id.costpanel_mode2);
	        mode2.setOnClickListener(new ModeTwoClickListener(this));
	        RelativeLayout mode3 = (RelativeLayout)OGWorld.instance.findViewById(R.id.costpanel_mode3);
	        mode3.setOnClickListener(new ModeThreeClickListener(this));
	        
	        RelativeLayout bg = (RelativeLayout)OGWorld.instance.findViewById(R.id.costpanel_core);
	        RelativeLayout dis = (RelativeLayout)OGWorld.instance.findViewById(R.id.costpanel_distingict);
	        RelativeLayout bgOne = (RelativeLayout)OGWorld.instance.findViewById(R.id.costpanel_texts_bg);
	        RelativeLayout bgTwo = (RelativeLayout)OGWorld.instance.findViewById(R.id.costpanel_checkbox_bg);
	        RelativeLayout bgThree = (RelativeLayout)OGWorld.instance.findViewById(R.id.costpanel_hint_bg);
	        RelativeLayout linesOne = (RelativeLayout)OGWorld.instance.findViewById(R.id.costpanel_hint_div1);
	        
	        TextView texts = (TextView)OGWorld.instance.findViewById(R.id.costpanel_main_text);
	        TextView checks = (TextView)OGWorld.instance.findViewById(R.id.costpanel_main_checkbox);
	        TextView hints = (TextView)OGWorld.instance.findViewById(R.id.costpanel_hint_text);
	        
	        CheckBox argument1 = (CheckBox)OGWorld.instance.findViewById(R.id.costpanel_chatRecordCheck);
	        CheckBox argument2 = (CheckBox)OGWorld.instance.findViewById(R.id.costpanel_chatFaceCheck);
	        argument1.setOnCheckedChangeListener(new FirstBoxCheckListener(this));
	        argument2.setOnCheckedChangeListener(new SecondBoxCheckListener(this));
	        
	        ImageButton info = (ImageButton) OGWorld.instance.findViewById(R.id.costpanel_info);
	        // The info button sends message 8, the same code purchase sends after an affordable
	        // buy.
	        info.setOnClickListener(new PurchaseClickListener(this));
	        //设置购买实现
	        Button btn = (Button) OGWorld.instance.findViewById(R.id.costpanel_enter);
	        // A touch listener rather than a click listener lets the button swap its own pressed
	        // background. It receives both check boxes so it can refuse mode 2 when neither is
	        // checked.
	        btn.setOnTouchListener(new PurchaseTouchListener(this, btn, argument1, argument2));
	        
	        // Must come after inflation because selectMode finds its views by id; the panel opens
	        // on mode 1.
	        selectMode(1);
	        // Scaling runs once, right after inflation; later selectMode calls change only text,
	        // backgrounds, visibility and enabled state.
	        if(OGWorld.needsScaling)
	        {
	        	AppUtils.scaleView(info);
	        	AppUtils.scaleView(btn);
	        	AppUtils.scaleView(mode1);
	        	AppUtils.scaleView(mode2);
	        	AppUtils.scaleView(mode3);
	        	AppUtils.scaleView(bg);
	        	AppUtils.scaleView(dis);
	        	AppUtils.scaleView(bgOne);
	        	AppUtils.scaleView(bgTwo);
	        	AppUtils.scaleView(bgThree);
	        	AppUtils.scaleView(linesOne);
	        	AppUtils.scaleView(texts);
	        	AppUtils.scaleView(checks);
	        	AppUtils.scaleView(hints);
	        }
		}
	}
	/**切换价格等等显示*/
	public void selectMode(int mode)
	{
		// All three tiles are reset to the unselected background before one is highlighted, so
		// exactly one looks selected for modes 1 to 3. Any other value leaves all three unselected
		// and keeps this.mode as it was.
		RelativeLayout mode1 = (RelativeLayout)OGWorld.instance.findViewById(R.id.costpanel_mode1);
		RelativeLayout mode2 = (RelativeLayout)OGWorld.instance.findViewById(R.id.costpanel_mode2);
		RelativeLayout mode3 = (RelativeLayout)OGWorld.instance.findViewById(R.id.costpanel_mode3);
		mode1.setBackgroundResource(R.drawable.um_ui_btn_style_9patch_blue);
		mode2.setBackgroundResource(R.drawable.um_ui_btn_style_9patch_blue);
		mode3.setBackgroundResource(R.drawable.um_ui_btn_style_9patch_blue);
		
		TextView text = (TextView)OGWorld.instance.findViewById(R.id.costpanel_main_text);
        TextView checkbox = (TextView)OGWorld.instance.findViewById(R.id.costpanel_main_checkbox);
        TextView hint = (TextView)OGWorld.instance.findViewById(R.id.costpanel_hint_text);
        CheckBox argument1 = (CheckBox)OGWorld.instance.findViewById(R.id.costpanel_chatRecordCheck);
        CheckBox argument2 = (CheckBox)OGWorld.instance.findViewById(R.id.costpanel_chatFaceCheck);
        Button btn = (Button) OGWorld.instance.findViewById(R.id.costpanel_enter);
        // Re-enabled on every call so that a disabled state set in the mode-3 branch does not
        // carry over into modes 1 or 2.
        btn.setEnabled(true);
        
		if(mode == 1)
		{
			this.mode = 1;
			mode1.setBackgroundResource(R.drawable.um_ui_btn_style_9patch_blue_selected);
			//显示的内容不一样
			text.setText(OGWorld.instance.getString(R.string.um_costpanel_buychatprop_block));
			String cost_hint = OGWorld.instance.getString(R.string.um_costpanel_chat_unit);
	        String[] cost_arr = new String[]{cost_hint,String.valueOf(priceOne)};
	        // formatTemplate receives the unit string and the price as its two arguments.
	        checkbox.setText(AppUtils.formatTemplate(cost_arr));
	        hint.setText(OGWorld.instance.getString(R.string.um_costpanel_proptotake_x));
	        
	        argument1.setVisibility(View.GONE);
	        argument2.setVisibility(View.GONE);
	        btn.setBackgroundDrawable(OGWorld.instance.getResources().getDrawable(R.drawable.um_ui_button_bg_bigsize));
		}
		else if(mode == 2)
		{
			this.mode = 2;
			mode2.setBackgroundResource(R.drawable.um_ui_btn_style_9patch_blue_selected);
			text.setText(OGWorld.instance.getString(R.string.um_costpanel_buychathistory_block));
			// The shown price is priceTwo per checked box, giving 0, 200 or 400. For one or two
			// boxes this matches what purchase charges.
			int price = 0;
	        if(argument1.isChecked()) price += priceTwo;
	        if(argument2.isChecked()) price += priceTwo;
	        String cost_hint = OGWorld.instance.getString(R.string.um_costpanel_chathistory_unit);
	        String[] cost_arr = new String[]{cost_hint, String.valueOf(price)};
	        checkbox.setText(AppUtils.formatTemplate(cost_arr));
	        hint.setText(OGWorld.instance.getString(R.string.um_costpanel_cansave_x_x));
	        
	        // Only mode 2 shows the check boxes; modes 1 and 3 set them to GONE so they take no
	        // layout space.
	        argument1.setVisibility(View.VISIBLE);
	        argument2.setVisibility(View.VISIBLE);
	        btn.setBackgroundDrawable(OGWorld.instance.getResources().getDrawable(R.drawable.um_ui_button_bg_bigsize));
		}
		else if(mode == 3)
        {
        	this.mode = 3;
        	mode3.setBackgroundResource(R.drawable.um_ui_btn_style_9patch_blue_selected);
        	text.setText(OGWorld.instance.getString(R.string.um_costpanel_buytong_block));
        	String cost_hint = OGWorld.instance.getString(R.string.um_costpanel_tong_unit);
        	String[] args = new String[]{cost_hint, String.valueOf(priceThree)};
        	checkbox.setText(AppUtils.formatTemplate(args));
        	hint.setText(OGWorld.instance.getString(R.string.um_costpanel_tong_swap_block));
        	
        	argument1.setVisibility(View.GONE);
	        argument2.setVisibility(View.GONE);
	        long balance = GameState.getInstance().getSelfPlayer().getTotalGold();
	        if(balance >=0)
			{
	        	btn.setEnabled(false);
	        	btn.setBackgroundDrawable(OGWorld.instance.getResources().getDrawable(R.drawable.um_ui_button_bg_bigsize_disabled));
			}
        }
	}
	
}
