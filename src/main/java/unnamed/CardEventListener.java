package unnamed;

public interface CardEventListener
{
	/**
	 * enable is true for action 1 and false for action 2.
	 */
	public void onTouchEvent(boolean enable, float aX, float aY, float rX, float rY);
}
