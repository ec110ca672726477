package unnamed;

import com.elteria.hbydmmr.OGWorld;

public class DialogController extends BaseView {
	protected WebDialog dialog;

	/**
	 * Posts 2162689, which WebModule answers with showDialog.
	 */
	public void requestShowDialog() {
		Message2 message = new Message2(2162689);
		EventBus.getInstance().post(message);
	}

	/**
	 * After showing, posts 2162692, which closes WebModule.
	 */
	protected void showDialog() {
		dialog = new WebDialog(OGWorld.instance,OGWorld.instance, WebModule.getInstance().getConfig().getUrl());
		dialog.show();
		Message2 message = new Message2(2162692);
		EventBus.getInstance().post(message);
	}
	

}
