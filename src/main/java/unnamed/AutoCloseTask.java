/*
 * Timer task that posts one fixed-code Message2 to the shared EventBus when its timer fires it.
 */
package unnamed;

import java.util.TimerTask;

class AutoCloseTask extends TimerTask {
    final PanelShowAnimationListener panelShow;
    
    AutoCloseTask(final PanelShowAnimationListener panelShow) {
        this.panelShow = panelShow;
    }
    
    @Override
    public void run() {
        final Message2 message = new Message2(1114171);
        EventBus.getInstance().post(message);
    }
}
