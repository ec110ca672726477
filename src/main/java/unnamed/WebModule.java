/*
 * A screen module that asks its DialogController to show the web dialog on enter, and remembers
 * the screen current at that moment as the one getReturnId reports. Its dialog and URL holder are
 * created lazily on first use and live as long as the singleton. update hands each frame's time
 * and this module to EventBus.update.
 */
package unnamed;

/**
 * Module 2162688. It handles 2162689 by showing the dialog and 2162692 by closing itself.
 */
public class WebModule extends BaseFragment{
	private static WebModule instance;
	public static WebModule getInstance(){
		if(instance == null){
			instance = new WebModule();
		}
		return instance;
	}
	/**
	 * Holds the screen id read in onEnter, despite its name.
	 */
	private int startTime;
	private DialogController dialog;
	public DialogController getDialog(){
		if(dialog == null){
			dialog = new DialogController();
		}
		return dialog;
	}
	@Override
	public void onBackPressed() {
		
	}
	@Override
	public void onUserUpdated() {
		
	}
	@Override
	public void update(float time) {
		EventBus.getInstance().update(time, this);
	}

	@Override
	public void onEvent(Message2 message) {
		// initFunction posts 2162689, which shows the dialog. showDialog then posts 2162692, which
		// closes this module.
		switch(message.id){
		case 2162689:
			// Goes through getInstance, so it is always the singleton's dialog that shows.
			getInstance().getDialog().showDialog();
			break;
		case 2162692:
			finish();
			break;
		}
		
	}
	@Override
	public void onEnter() {
		getDialog().requestShowDialog();
		// Read after the show request; getReturnId hands it back as the screen to return to.
		startTime =  AppConfig.getCurrentScreen();
	}
	
	@Override
	public void onExit() {
		Logger.debug("[shutDownFunction]__________");
	}
	@Override
	public int getStateId() {
		return 2162688;
	}
	@Override
	public int getReturnId() {
		return startTime;
	}
	
	
	
	/**
	 * Source of the WebDialog URL. It is created on first use.
	 */
	private UrlHolder config;
	public UrlHolder getConfig(){
		if(config == null){
			config = new UrlHolder();
		}
		return config;
	}
}
