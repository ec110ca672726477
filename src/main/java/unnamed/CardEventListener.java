package unnamed;

public interface CardEventListener
{
	/**
	 * touchUp is true for action 1 and false for action 2.
	 */
	public void onTouchEvent(boolean touchUp, float aX, float aY, float rX, float rY);
}
