/*
 * Builds and removes modal message boxes and shows toasts on the overlay layer of
 * OGWorld.instance. Callers never touch views directly: enqueueMessageBox, sendToast,
 * sendCloseMessage and sendEvent pack their arguments into a Bundle and send a Message with a
 * numeric what code to OGWorld.instance.uiHandler. handleMessage then dispatches those same codes
 * to buildMessageBox, showToast, removeMessageBox or postEvent. Each built box gets a time-based
 * ID that its button listeners capture, so a click sends a close for that ID followed by the
 * button's event. The manager is a lazily created singleton that holds the open views and the
 * current toast.
 */
package unnamed;

import com.elteria.hbydmmr.R;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elteria.hbydmmr.OGWorld;

import java.util.Hashtable;

/*
 * MessageBox, like MsgBox in VB
 * 
 */

public class MessageBoxManager implements Html.ImageGetter {

	/**
	 * Open message boxes, keyed by the millisecond ID assigned in buildMessageBox; emptied when
	 * all boxes are closed with ID -1.
	 */
	private Hashtable<Long, View> views = new Hashtable<Long, View>();
	/**
	 * Last toast shown, kept so that a new toast cancels the previous one instead of queuing
	 * behind it.
	 */
	private Toast toast;
	private static MessageBoxManager instance = null;
	
	/**
	 * Creates the single instance on the first call and returns it afterwards; the
	 * check-then-create has no locking.
	 */
	public static MessageBoxManager getInstance() {
		if (instance == null) {
			instance = new MessageBoxManager();
		}
		return instance;
	}
	
	/**
	 * Wraps eventID in a Message2 and posts it on EventBus; obj becomes the payload only when it
	 * is non-null.
	 */
	private void postEvent(int eventID, int status, String obj) {
		Message2 me = new Message2(eventID);
		if (obj != null) {
			me.setPayload(obj);
		}
		EventBus.getInstance().post(me);
	}
	
	/**
	 * ID -1 closes every box: layers with the overlay container ID are removed one at a time until
	 * AppUtils.indexOfLayer reports -1, then the map is emptied. Any other ID removes the last
	 * child of the overlay layer, which is the most recently added view, and drops that ID's map
	 * entry. Any exception is caught and discarded.
	 */
	private void removeMessageBox(long msgID) {
		try {
			int pos = OGWorld.instance.overlayLayer.getChildCount();
			if (-1 == msgID) {
				// 一层一层删除，直到没有遮罩容器
				while (AppUtils.indexOfLayer(R.id.msgbox_overlay_container) != -1) {
					AppUtils.removeLayer(R.id.msgbox_overlay_container);
				}
				views.clear();
			} else {
				// depth -1
				if (pos == 0) {
					pos = 0;
				} else {
					pos = pos - 1;
				}
				// pos is the index of the last child, so 3 children give index 2; with no children
				// pos stays 0.
				OGWorld.instance.overlayLayer.removeViewAt(pos);
				views.remove(msgID);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Sends a message carrying eventID, status and obj, which handleMessage turns into postEvent.
	 * eventID -1 means the button has no event, and then nothing is sent.
	 */
	void sendEvent(int eventID, int status, String obj) {
		if (eventID != -1) {
			Message message = OGWorld.instance.uiHandler.obtainMessage();
			// trigger event
			message.what = 196613;
			message.getData().putInt("eventID", eventID);
			message.getData().putInt("status", status);
			message.getData().putString("obj", obj);
			OGWorld.instance.uiHandler.sendMessage(message);
		}
	}

	/**
	 * Queues a close request for msgID; the removal happens in removeMessageBox when handleMessage
	 * receives it, and ID -1 closes all boxes.
	 */
	void sendCloseMessage(long msgID) {
		Message m = OGWorld.instance.uiHandler.obtainMessage();
		// close message box
		m.what = 196612;
		m.getData().putLong("id", msgID);
		OGWorld.instance.uiHandler.sendMessage(m);
	}

	/**
	 * Cancels any previous toast so rapid calls replace it rather than stack; period is
	 * Toast.LENGTH_SHORT or LENGTH_LONG, and the toast is centered.
	 */
	private void showToast(String msg, int period) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(OGWorld.instance.getApplicationContext(), msg, period);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Dispatches the what codes this class sends to OGWorld.instance.uiHandler, reading back the
	 * Bundle keys the matching sender wrote; unknown codes are ignored.
	 */
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 196609: // show message box
			buildMessageBox(msg);
			break;
		case 196610: // short toast
			String shortMsg = msg.getData().getString("msg");
			showToast(shortMsg, Toast.LENGTH_SHORT);
			break;
		case 196611: // long toast
			String longMsg = msg.getData().getString("msg");
			showToast(longMsg, Toast.LENGTH_LONG);
			break;
		case 196612: // close message box
			removeMessageBox(msg.getData().getLong("id"));
			break;
		case 196613: // trigger event
			postEvent(msg.getData().getInt("eventID"), msg.getData().getInt("status"), msg.getData().getString("obj"));
			break;
		}
	}
	
	/**
	 * Sends what 196610 so that showToast runs only through handleMessage, not directly in the
	 * caller.
	 */
	public void sendToast(String msg) {
		Message m = OGWorld.instance.uiHandler.obtainMessage();
		m.getData().putString("msg", msg);
		m.what = 196610;
		OGWorld.instance.uiHandler.sendMessage(m);
	}
	
	/**
	 * Shows only the middle button, with the given event; the close button is shown but sends no
	 * event (-1), and a width and height of 0 select the default size.
	 */
	public void showMessage(String msg, int middleBtnEventID) {
		enqueueMessageBoxDefault("提示", msg, 0, 0, "none", -1, "确定", middleBtnEventID, "none", -1, true, -1);
	}
	
	/**
	 * Same as showMessage, except that the close button sends closeBtnEventID.
	 */
	public void showMessageWithEvent(String msg, int middleBtnEventID, int closeBtnEventID) {
		enqueueMessageBoxDefault("提示", msg, 0, 0, "none", -1, "确定", middleBtnEventID, "none", -1, true, closeBtnEventID);
	}
	
	/**
	 * The middle button sends no event (-1), so clicking it only closes the box.
	 */
	public void showTitledMessage(String title, String msg) {
		enqueueMessageBoxDefault(title, msg, 0, 0, "none", -1, "确定", -1, "none", -1, true, -1);
	}

	public void showTitledMessageWithEvent(String title, String msg, int middleBtnEventID) {
		enqueueMessageBoxDefault(title, msg, 0, 0, "none", -1, "确定", middleBtnEventID, "none", -1, true, -1);
	}
	
	/**
	 * The left button confirms and the right button cancels; closing with the header button sends
	 * the same cancelEventID as the cancel button.
	 */
	public void showConfirm(String title, String msg, int okEventID, int cancelEventID) {
		enqueueMessageBoxDefault(title, msg, 0, 0, "确定", okEventID, "none", -1, "取消", cancelEventID, true, cancelEventID);
	}
	
	/**
	 * Same as showConfirm, but obj is passed through to whichever event is sent.
	 */
	public void showConfirmWithObj(String title, String msg, int okEventID, int cancelEventID, String obj) {
		enqueueMessageBox(title, msg, 0, 0, "确定", okEventID, "none", -1, "取消", cancelEventID, true, cancelEventID, obj);
	}
	
	/**
	 * Same as enqueueMessageBox with a null obj. A button label of "none" hides that button.
	 */
	public void enqueueMessageBoxDefault(String title, String message, int width, int height, String leftBtnStr, int leftBtnEventID, 
			String middleBtnStr, int middleBtnEventID, String rightBtnStr, int rightBtnEventID, boolean closeBtnShow, int closeBtnEventID) {
		enqueueMessageBox(title, message, width, height, leftBtnStr, leftBtnEventID, middleBtnStr, middleBtnEventID, rightBtnStr, 
				rightBtnEventID, closeBtnShow, closeBtnEventID, null);
	}
	
	/**
	 * Records the value of AppConfig.getCurrentScreen() at enqueue time as status, so events fired
	 * later carry the value from when the box was requested. Width and height are stored as
	 * floats; 0 or less selects the screen-relative default in buildMessageBox.
	 */
	public void enqueueMessageBox(String title, String message, int width, int height, String leftBtnStr, int leftBtnEventID, 
			String middleBtnStr, int middleBtnEventID, String rightBtnStr, int rightBtnEventID, boolean closeBtnShow, int closeBtnEventID, String obj) {
		int status = AppConfig.getCurrentScreen();
		Message m = OGWorld.instance.uiHandler.obtainMessage();
		m.what = 196609;
		m.getData().putInt("status", status);
		m.getData().putString("title", title);
		m.getData().putString("msg", message);
		m.getData().putFloat("width", width);
		m.getData().putFloat("height", height);
		m.getData().putString("leftBtnStr", leftBtnStr);
		m.getData().putInt("leftBtnEventID", leftBtnEventID);
		m.getData().putString("middleBtnStr", middleBtnStr);
		m.getData().putInt("middleBtnEventID", middleBtnEventID);
		m.getData().putString("rightBtnStr", rightBtnStr);
		m.getData().putInt("rightBtnEventID", rightBtnEventID);
		m.getData().putInt("closeBtnEventID", closeBtnEventID);
		m.getData().putBoolean("closeBtnShow", closeBtnShow);
		m.getData().putString("obj", obj);
		OGWorld.instance.uiHandler.sendMessage(m);
	}
	
	/**
	 * Inflates a fresh messagebox layout and fills it from the Bundle that enqueueMessageBox
	 * wrote. It wires each button's listener with this box's ID, sizes the box and adds it on top
	 * of the overlay layer.
	 */
	public void buildMessageBox(Message msg) {
		View messageBox = OGWorld.instance.getLayoutInflater().inflate(R.layout.messagebox, null);
		// The ID is the build time in milliseconds, so two boxes built in the same millisecond
		// share an ID and the later one replaces the earlier one in views.
		long msgID = System.currentTimeMillis();
		
		int status = msg.getData().getInt("status");
		String title = msg.getData().getString("title");
		String message = msg.getData().getString("msg");
		float width = msg.getData().getFloat("width");
		float height = msg.getData().getFloat("height");
		String leftBtnStr = msg.getData().getString("leftBtnStr");
		int leftBtnEventID = msg.getData().getInt("leftBtnEventID");
		String middleBtnStr = msg.getData().getString("middleBtnStr");
		int middleBtnEventID = msg.getData().getInt("middleBtnEventID");
		String rightBtnStr = msg.getData().getString("rightBtnStr");
		int rightBtnEventID = msg.getData().getInt("rightBtnEventID");
		int closeBtnEventID = msg.getData().getInt("closeBtnEventID");
		boolean closeBtnShow = msg.getData().getBoolean("closeBtnShow");
		String obj = msg.getData().getString("obj");
		
		TextView tvTitle = (TextView) messageBox.findViewById(R.id.msgbox_title); 
		if (tvTitle != null) {
			tvTitle.setText(title);
		}
		// Each view is scaled through AppUtils.scaleView only when OGWorld.needsScaling is set;
		// the same check repeats for every sub-view below.
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(tvTitle);
		}

		TextView tvMessage = (TextView) messageBox.findViewById(R.id.msgbox_message);
		if (tvMessage != null) {
			tvMessage.setText(AppUtils.formatRichText(message));
		}
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(tvMessage);
		}

		// setup Middle button
		Button middleBtn = (Button) messageBox.findViewById(R.id.msgbox_ok_middle_button);
		if (middleBtn != null) {
			// The label "none" hides the button and leaves it without a listener; a null label
			// throws here, so callers must always pass a string.
			if (middleBtnStr.equals("none")) {
				middleBtn.setVisibility(View.GONE);
			} else {
				middleBtn.setText(middleBtnStr);
				middleBtn.setVisibility(View.VISIBLE);
				// Each listener captures msgID, its event, status and obj, so a click closes this
				// box and then fires its event.
				middleBtn.setOnClickListener(new MiddleButtonListener(this, msgID, middleBtnEventID, status, obj));
			}
			if (OGWorld.needsScaling) {
				AppUtils.scaleView(middleBtn);
			}
		}

		// setup Left button
		Button leftBtn = (Button) messageBox.findViewById(R.id.msgbox_ok_button_left);
		if (leftBtn != null) {
			if (leftBtnStr.equals("none")) {
				leftBtn.setVisibility(View.GONE);
			} else {
				leftBtn.setText(leftBtnStr);
				leftBtn.setVisibility(View.VISIBLE);
				leftBtn.setOnClickListener(new LeftButtonListener(this, msgID, leftBtnEventID, status, obj));
			}
			if (OGWorld.needsScaling) {
				AppUtils.scaleView(leftBtn);
			}
		}

		// setup Right Button
		Button rightBtn = (Button) messageBox.findViewById(R.id.msgbox_ok_button_right);
		if (rightBtn != null) {
			if (rightBtnStr.equals("none")) {
				rightBtn.setVisibility(View.GONE);
			} else {
				rightBtn.setText(rightBtnStr);
				rightBtn.setVisibility(View.VISIBLE);
				
				rightBtn.setOnClickListener(new RightButtonListener(this, msgID, rightBtnEventID, status, obj));
			}
			if (OGWorld.needsScaling) {
				AppUtils.scaleView(rightBtn);
			}
		}
		
		RelativeLayout layoutTopClose = (RelativeLayout) messageBox.findViewById(R.id.msgbox_top_layout_close);
		
		// Close Button
		ImageButton closeButton = (ImageButton) messageBox.findViewById(R.id.msgbox_ok_head_close_button);
		if (closeButton != null) {
			// Showing the close button also shows and wires the surrounding top layout, so a tap
			// anywhere in it closes the box with the same closeBtnEventID.
			if (closeBtnShow) {
				if (layoutTopClose != null) {
					Logger.debug("msgbox_top_layout_close");
					layoutTopClose.setVisibility(View.VISIBLE);
					layoutTopClose.setOnClickListener(new LayoutCloseListener(this, msgID, closeBtnEventID, status, obj));
				}
				closeButton.setVisibility(View.VISIBLE);
				closeButton.setOnClickListener(new CloseButtonListener2(this, msgID, closeBtnEventID, status, obj));
			} else {
				closeButton.setVisibility(View.GONE);
				layoutTopClose.setVisibility(View.GONE);
			}
			if (OGWorld.needsScaling) {
				AppUtils.scaleView(closeButton);
				AppUtils.scaleView(layoutTopClose);
			}
		}
		
		RelativeLayout rlOverlayContainer = (RelativeLayout) messageBox.findViewById(R.id.msgbox_overlay_container);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(rlOverlayContainer);
		}
		
		RelativeLayout rl = (RelativeLayout) messageBox.findViewById(R.id.msgbox_layout);

		if (rl != null) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)rl.getLayoutParams();
			
			// A positive width is converted with scaleSize when scaling and with AppUtils.toPixels
			// otherwise; 0 falls back to a fraction of the longer screen side.
			if(width>0) {
				if (OGWorld.needsScaling) {
					params.width = AppUtils.scaleSize(OGWorld.instance, width);
				} else {
					params.width = AppUtils.toPixels(OGWorld.instance, width);
				}
			} else{
				// messagebox width 7 / 10 of a small screen, 6 / 10 otherwise
				if (OGWorld.longerSide <= 480) {
					// For example, a longerSide of 480 gives 336 px, while 800 gives 480 px at
					// 6/10.
					params.width = OGWorld.longerSide * 7 / 10 ;
				} else {
					params.width = OGWorld.longerSide * 6 / 10;
				}
			}
			
			if(height>0) {
				if (OGWorld.needsScaling) {
					params.height = AppUtils.scaleSize(OGWorld.instance, height);
				} else {
					params.height = AppUtils.toPixels(OGWorld.instance, height);
				}
			} else {
				// messagebox height 8 / 10 of the screen
				if (OGWorld.shorterSide <= 320) {
					// Both branches use 8/10 of the shorter side, so 480 gives 384 px.
					params.height = OGWorld.shorterSide * 8 / 10;
				} else {
					params.height = OGWorld.shorterSide * 8 / 10;
				}
			}
			
			rl.setLayoutParams(params);
		}

		if (OGWorld.needsScaling) {
			AppUtils.scaleView(rl);
		}
		
		RelativeLayout title_layout = (RelativeLayout) messageBox.findViewById(R.id.msgbox_title_layout);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(title_layout);
		}
		
		RelativeLayout msgbox = (RelativeLayout) messageBox.findViewById(R.id.msgbox_msg_layout);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(msgbox);
		}
		
		RelativeLayout msgbox_button_layout = (RelativeLayout) messageBox.findViewById(R.id.msgbox_ok_button_layout);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(msgbox_button_layout);
		}

		RelativeLayout msgbox_button_layout_left = (RelativeLayout) messageBox.findViewById(R.id.msgbox_ok_button_layout_left);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(msgbox_button_layout_left);
		}
		
		RelativeLayout msgbox_button_layout_right = (RelativeLayout) messageBox.findViewById(R.id.msgbox_ok_button_layout_right);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(msgbox_button_layout_right);
		}
		
		RelativeLayout msgbox_button = (RelativeLayout) messageBox.findViewById(R.id.msgbox_ok_button);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(msgbox_button);
		}
		
		RelativeLayout msgbox_backgroud = (RelativeLayout) messageBox.findViewById(R.id.msgbox_ok_backgroud);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(msgbox_backgroud);
		}

		// The box is recorded before it is added; adding it last places it above the existing
		// boxes, and it is the child removeMessageBox takes off first.
		views.put(msgID, messageBox);
		if (null != messageBox.getParent()) {
			OGWorld.instance.overlayLayer.removeView(messageBox);
		}
		RelativeLayout.LayoutParams messageBoxParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		OGWorld.instance.overlayLayer.addView(messageBox, messageBoxParam);
		Logger.log(DeviceType.DEV_XUESJ, LogModule.MODULE_ALL, "[count]." + " = " + "/msgID=" + msgID + "/" + msgbox_backgroud);
	}

	public void showSimpleMessage(String message) {
		showTitledMessage("", message);
	}

	public void showMessageNoClose(String title, String message, int middleBtnEventID) {
		enqueueMessageBoxDefault(title, message, 0, 0, "none", -1, "确定", middleBtnEventID, "none", -1, false, -1);
	}

	/**
	 * True while any layer with the overlay container ID remains, which is the same test that
	 * removeMessageBox(-1) loops on.
	 */
	public boolean hasOpenMessageBox() {
		return (AppUtils.indexOfLayer(R.id.msgbox_overlay_container) != -1);
	}
	
	/**
	 * Html.ImageGetter hook: source must be a decimal resource ID, and Integer.parseInt throws
	 * NumberFormatException otherwise. The drawable's bounds are five times its intrinsic size, so
	 * 16x16 becomes 80x80.
	 */
	@Override
	public Drawable getDrawable(String source) {
		int id = Integer.parseInt(source);
		Drawable drawable = OGWorld.instance.getResources().getDrawable(id);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 5,
				drawable.getIntrinsicHeight() * 5);
		return drawable;
	}
}
