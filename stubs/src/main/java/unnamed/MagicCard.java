// Stand-in for the AndEngine moving entity, under the name the project uses: a sized node that follows its MagicTarget each frame.
package unnamed;

public class MagicCard extends SpriteNode {
	private MagicTarget target;

	public MagicCard(float x, float y, float width) {
		super(x, y, null);
		this.width = width;
	}

	public void setTarget(MagicTarget target) {
		this.target = target;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);
		if (target != null) {
			target.step(this, secondsElapsed);
		}
	}
}
