/*
 * A sprite for one card, which can carry three child sprites, and forwards touch actions 1 and 2
 * to one CardEventListener. It passes both the event's own coordinates and the local ones that
 * onTouch received. The enabled flag and the shared game state decide whether a touch goes
 * through.
 */
package unnamed;

public class CardSprite extends SpriteNode implements CardNode
{
    public int index;
    public boolean isEnabled;
	private CardEventListener listener;

	public CardSprite(float x, float y, TextureRegion texture, int index)
    {
        super( x, y, texture );
        this.index = index;
        isEnabled = true;
    }

    public CardSprite(float x, float y, TextureRegion texture, SpriteNode node1, SpriteNode node2, SpriteNode node3)
    {
        super(x, y, texture);
        isEnabled = true;
        this.attachChild(node1);
        this.attachChild(node2);
        this.attachChild(node3);
    }

    /**
     * Setting any listener, even null, also turns isEnabled back on.
     */
    public void setListener(CardEventListener listener)
    {
        this.listener = listener;
        isEnabled = true;
    }

    @Override
    public boolean isSame(Object obj) {
        // A non-null obj that is not a CardOwner throws ClassCastException here; otherwise the
        // result is reference identity.
        return isSame((CardOwner)obj);
    }

    public boolean isSame(CardOwner owner)
    {
        return owner == this;
    }

	@Override
	public boolean onTouch(TouchEvent event, float x, float y) {
		boolean processed = false;
		// Touches are ignored when the self player's multiplier is 3 or gameStatus is 8 or 9. Any
		// other action is still reported as processed.
		if(listener!=null && isEnabled && GameState.getInstance().getSelfPlayer().getMultiplier()!=3 && GameState.getInstance().gameStatus != 9 && GameState.getInstance().gameStatus != 8)
        {
			switch (event.getAction()){
				case 1:
				{
					listener.onTouchEvent(true, event.getX(), event.getY(), x, y);
					break;
				}
				case 2:
				{
					listener.onTouchEvent(false, event.getX(), event.getY(), x, y);
					break;
				}
			}
            processed = true;
        }
		return processed;
	}
}
