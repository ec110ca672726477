/*
 * Holds the state of one card in play: its encoded value with the rank and suit derived from it,
 * wild-card (laizi) data, screen position, pop and drag flags, and the CardSprite that draws it.
 * Static helpers decode values and sort card arrays in place under a mode-dependent ordering.
 * Touches from the sprite arrive through onTouchEvent and change pop and drag state on the shared
 * table reached through GameController. The create and set methods rebuild the sprite whenever the
 * value changes, and the touch paths read that sprite, so one of them must run first.
 */
package unnamed;

public class GameCard implements CardEventListener
{
	public CardSprite sprite;
	public int value;
	public int rank;
	public int suit;
	public int groupSize;
	public int posX;
	public int posY;
	public boolean isPopped;
	public boolean isActive;
	public boolean isMoving;
	public boolean isHandled;
	/**
	 * Stays -1 until setLaiziValue stores either the plain value or its packed form.
	 */
	public int laiziValue = -1;
	/**
	 * When isLaizi is set, this rank replaces the card's own rank in comparisons and grouping; -1
	 * means there is no substitute.
	 */
	public int laiziSubstitute = -1;
	public boolean isLaizi = false;
	/**
	 * Starts at 1; createCard sets it to 0, which onTouchUp and onTakeCard test for.
	 */
	public int state = 1;
	public float scale;

	public GameCard(float scale)
	{
		this.scale = scale;
	}

	/**
	 * sortCards sets this just before quickSort and compareCards reads it, so comparisons follow
	 * the most recent sortCards call.
	 */
	private static int sortMode;

	// Ordering used by quickSort; sortMode selects which keys are compared first.
	private static int compareCards(GameCard c_a, GameCard c_b)
	{
		int v_a = c_a.value;
		int v_b = c_b.value;
		int nRank_a = GameCard.getRank(v_a);
		if (c_a.isLaizi && c_a.laiziSubstitute != -1)
		{
			nRank_a = c_a.laiziSubstitute;
		}
		int nRank_b = GameCard.getRank(v_b);
		if (c_b.isLaizi && c_b.laiziSubstitute != -1)
		{
			nRank_b = c_b.laiziSubstitute;
		}
		int iSuit_a = GameCard.getSuit(v_a);
		int iSuit_b = GameCard.getSuit(v_b);
		int iGroup_a = c_a.groupSize;
		int iGroup_b = c_b.groupSize;
		boolean isLaizi_a = c_a.isLaizi;
		boolean isLaizi_b = c_b.isLaizi;
		// Mode 5, and any mode not listed, leaves res at 0, so every pair compares as equal.
		int res = 0;
		switch (sortMode)
		{
			case 0:
				// Larger groups come first, then higher rank, then higher suit; e.g. a pair of
				// rank 5 sorts ahead of a single card of rank 12.
				if (iGroup_a != iGroup_b)
				{
					res = iGroup_b - iGroup_a;
				}
				else if (nRank_a != nRank_b)
				{
					res = nRank_b - nRank_a;
				}
				else
				{
					res = iSuit_b - iSuit_a;
				}
				break;
			case 1:
				// Two plain cards order by rank, then suit, both descending. Two wild cards order
				// by suit alone. A wild card always sorts before a plain one.
				if (!isLaizi_a && !isLaizi_b)
				{
					if (nRank_a != nRank_b)
					{
						res = nRank_b - nRank_a;
					}
					else
					{
						res = iSuit_b - iSuit_a;
					}
				}
				else if (isLaizi_a == isLaizi_b)
				{
					res = iSuit_b - iSuit_a;
				}
				else if (isLaizi_a)
				{
					res = -1;
				}
				else
				{
					res = 1;
				}
				break;
			case 2:
				// Suit decides first and rank only breaks ties, both descending.
				if (iSuit_a != iSuit_b)
				{
					res = iSuit_b - iSuit_a;
				}
				else
				{
					res = nRank_b - nRank_a;
				}
				break;
			case 3:
				// Mode 3 is the only ascending order.
				if (nRank_a != nRank_b)
				{
					res = nRank_a - nRank_b;
				}
				else
				{
					res = iSuit_a - iSuit_b;
				}
				break;
			case 4:
				if (nRank_a != nRank_b)
				{
					res = nRank_b - nRank_a;
				}
				else
				{
					res = iSuit_b - iSuit_a;
				}
				break;
			case 5:
				break;
		}
		return res;
	}

	/**
	 * Sorts the first count entries in place; a count of 0 or 1 leaves the array as it is. Each
	 * index below count must hold a card. Grouping reads the cached rank field, while compareCards
	 * recomputes rank from value, so rank must already match value.
	 */
	public static void sortCards(GameCard[] cards, int count, int type)
	{
		int i;
		if (type == 0)
		{
			// Mode 0 sorts by group size first: record for every card how many cards share its rank
			for (i = 0; i < count; i++)
			{
				cards[i].groupSize = -1;
			}

			for (i = 0; i < count; i++)
			{
				// A card that an earlier rank pass already sized is skipped, so each rank is
				// counted once; e.g. ranks 3, 3, 7 give group sizes 2, 2 and 1.
				if (-1 == cards[i].groupSize)  // not counting groupsize
				{
					int rank = cards[i].rank;
					if (cards[i].isLaizi && cards[i].laiziSubstitute != -1)
					{
						rank = cards[i].laiziSubstitute;
					}
					int rankCount = 0;

					// counting rank
					for (int k = 0; k < count; k++)
					{
						int nRank_k = cards[k].rank;
						if (cards[k].isLaizi && cards[k].laiziSubstitute != -1)
						{
							nRank_k = cards[k].laiziSubstitute;
						}
						if (nRank_k == rank)
						{
							rankCount++;
						}
					}
					// assigned to group size
					for (int k = 0; k < count; k++)
					{
						int nRank_k = cards[k].rank;
						if (cards[k].isLaizi && cards[k].laiziSubstitute != -1)
						{
							nRank_k = cards[k].laiziSubstitute;
						}
						if (nRank_k == rank)
						{
							cards[k].groupSize = rankCount;
						}
					}
				}
			}
		}
		sortMode = type;
		quickSort(cards, 0, count - 1);
	}

	public static boolean matchesLaizi(int what, int laizi)
	{
		Logger.log("[checkLaiZi].what=" + what + "/laizi=" + laizi);
		// Both arguments must lie in 0..12, so what 13 against laizi 13 gives false.
		return laizi >= 0 && laizi < 13 && what >= 0 && what < 13 &&
				what == laizi;
	}

	public static int getRank(int value)
	{
		// The two values above 51 rank as 13 and 14, above all others.
		int ulValue = value % 54;
		// value % 54 folds larger inputs into 0..53; e.g. 27 gives 27 % 13 = 1, and 53 gives 53 -
		// 52 + 13 = 14.
		if (ulValue >= 52)
		{
			ulValue -= 52;
			ulValue += 13;
		}
		else
		{
			ulValue %= 13;
		}
		return ulValue;
	}

	/**
	 * Recursive in-place quicksort over the inclusive range start..end. It is not stable, so cards
	 * that compare equal may change order.
	 */
	private static void quickSort(GameCard[] cards, int start, int end)
	{
		if (end <= start)
		{
			return;
		}
		// A two-element range is settled with a single compare and swap.
		if (end == start + 1)
		{
			if (compareCards(cards[start], cards[end]) > 0)
			{
				GameCard temp = cards[start];
				cards[start] = cards[end];
				cards[end] = temp;
			}
			return;
		}
		int middle = (start + end) >> 1;
		GameCard pivot = cards[middle];
		// The pivot is parked at start, so partitioning scans start+1..end.
		GameCard tmp = cards[start];
		cards[start] = cards[middle];
		cards[middle] = tmp;
		int i = start + 1, j = end;
		while (true)
		{
			// i stops at the first card not below the pivot and j at the first card below it; they
			// swap until they cross.
			while ((i <= j) && (compareCards(cards[i], pivot) < 0))
			{
				i++;
			}
			while ((i <= j) && (compareCards(cards[j], pivot) >= 0))
			{
				j--;
			}
			if (i < j)
			{
				GameCard t;
				t = cards[i];
				cards[i] = cards[j];
				cards[j] = t;
			}
			else
			{
				break;
			}
		}
		// After the scans cross, j is the last slot holding a card below the pivot, or start if
		// there is none. The pivot moves there and that card moves to start.
		cards[start] = cards[j];
		cards[j] = pivot;
		if (start + 1 < j)
		{
			quickSort(cards, start, j - 1);
		}
		if (j + 1 < end)
		{
			quickSort(cards, j + 1, end);
		}
	}

	public static int getSuit(int value)
	{
		int ulValue = value % 54;
		// Values 0..51 give suits 0..3, with 13 values per suit (e.g. 40 gives 3); 52 and 53
		// return themselves.
		if (ulValue < 52)
		{
			return ulValue / 13;
		}
		else
		{
			return ulValue;
		}
	}
	
	/**
	 * Arguments arrive swapped from onTouchEvent: ex and ey are the event coordinates, and
	 * touchPosX and touchPosY are the local ones the bounds check tests.
	 */
	public void onTouchUp(float ex, float ey, final float touchPosX, final float touchPosY)
	{
		// Read before dragCard and releasePop run, so the check below sees the pop state as it was
		// when the release began.
		boolean bflag = GameController.getInstance()
				.getTable().isCardPopped;

		if (GameController.getInstance().getTable().isDragging)
		{
			GameController.getInstance().getTable().dragCard(ex, ey, false);
		}
		if (GameController.getInstance().getTable().isCardPopped)
		{
			GameController.getInstance().getTable().releasePop();
		}
		Logger.log("[bflag]=" + bflag + "/m_bPop=" + this.isPopped
				+ "/m_bMove=" + this.isMoving);
		// Only a release inside the scaled card counts; e.g. width 100 at scale 0.5 puts a local x
		// of 60 outside.
		if (!bflag
			&& 0 <= touchPosX
			&& 0 <= touchPosY
			&& this.sprite.getWidth() * this.scale >= touchPosX
			&& this.sprite.getHeight() * this.scale >= touchPosY)
		{
			if (state == 0)
			{
				// A release that ends a move keeps the pop state and only clears isMoving. Any
				// other release toggles posY between handBaseY and 15 below it.
				if (false == this.isMoving)
				{
					if (this.isPopped == false)
					{
						this.posY = GameTableScene.handBaseY - 15;
					}
					else
					{
						this.posY = GameTableScene.handBaseY;
					}
					this.isPopped = !this.isPopped;
				}
				this.isMoving = false;
			}
			// The sprite snaps to posX and posY even when state is not 0.
			this.sprite.setPosition(this.posX, this.posY);
		}
	}

	/**
	 * Updates the value-derived fields only; the sprite is not rebuilt.
	 */
	public void resetValue(int value)
	{
		this.isPopped = false;
		this.value = value;
		this.rank = getRank(value);
		this.suit = getSuit(this.value);
	}

	public void createCard(int iValue, float scale)
	{
		Logger.log("[create].m_fScale=" + this.scale + "/iValue=" + iValue + "/"
				+ this.sprite);

		this.value = iValue;
		this.rank = getRank(iValue);
		this.suit = getSuit(iValue);
		this.isPopped = false;

		// The old sprite leaves the table list and its parent and is unlinked from this card
		// before the table builds a sprite for the new value.
		if (this.sprite != null)
		{
			if (GameController.getInstance()
				.getTable().getTableCards().contains(sprite))
			{
				GameController.getInstance()
					.getTable().removeCardNode(this.sprite);
			}
			Logger.log("[create].delete card.parent=" + this.sprite.getParent());
			if (this.sprite.getParent() != null)
			{
				this.sprite.getParent().removeChild(this.sprite);
			}
			this.sprite.setListener(null);
			this.sprite.setOwner(null);
			this.sprite = null;
		}
		this.sprite = GameController.getInstance()
			.getTable().createCardSprite(this.value);
		// -1 keeps the scale from the constructor or an earlier call.
		if (scale != -1f)
		{
			this.scale = scale;
		}
		this.sprite.setScale(this.scale);
		this.sprite.setOrigin(0.0f, 0.0f);
		// Marks the card as created. onTouchUp and onTakeCard only act on cards in state 0.
		state = 0;
	}

	public void setMagicValue(int value, boolean bHandCard)
	{
		Logger.log("[setMagicValue].m_fScale=" + this.scale + "/iValue=" + value
				+ "/bHandCard=" + bHandCard + "/m_spCard=" + this.sprite);

		this.value = value;
		this.rank = getRank(value);
		this.suit = getSuit(value);
		this.isPopped = false;

		if (this.sprite != null)
		{
			// The old sprite is moved to 800,480 and passed to recycleCard before it is unlinked.
			// Value 54 leaves the card with no sprite.
			this.sprite.setPosition(800.0f, 480.0f);
			GameController.getInstance().getTable().removeCardNode(this.sprite);
			GameController.getInstance().getTable().recycleCard(this.sprite);

			this.sprite.setListener(null);
			this.sprite.setOwner(null);
			this.sprite = null;
			if (this.value != 54)
			{
				this.sprite = GameController.getInstance().getTable().createMagicCard(this.value);
				this.sprite.setScale(this.scale);
				this.sprite.setOrigin(0.0f, 0.0f);
			}
		}
		else
		{
			if (this.value != 54)
			{
				this.sprite = GameController.getInstance().getTable().createMagicCard(this.value);
				this.sprite.setScale(this.scale);
				this.sprite.setOrigin(0.0f, 0.0f);
			}
		}

		if (this.sprite != null)
		{
			this.sprite.setPosition(this.posX, this.posY);
		}
	}

	public void setLaiziValue(int value, boolean is, int laizi)
	{
		Logger.log("setLaiziValue value=" + value + " laiziwhat=" + laizi
				+ " isLaizi=" + is);
		// When is is true: e.g. value 0x1234 with laizi 5 gives 0x34 | 0xFF0000 | 0x500 =
		// 0xFF0534, and laizi 13 gives just 0x34. When is is false, value is stored unchanged.
		if (is)
		{
			// Keep the low byte; a valid laizi rank is packed into bits 8-15 with 0xFF0000 as marker
			int cardValue = value & 0x000000FF;
			if (laizi < 0 || laizi >= 13)
			{
				laiziValue = cardValue;
			}
			else
			{
				cardValue |= 0x00FF0000;
				cardValue |= (laizi << 0x08);
				laiziValue = cardValue;
			}
		}
		else
		{
			laiziValue = value;
		}
	}

	public void setResValue(int nValue, boolean bRemove, boolean bHandCard, int nGray)
	{
		Logger.log("[setResValue].m_fScale=" + this.scale + "/iValue=" + nValue + "/bRemove=" + bRemove + "/bHandCard=" + bHandCard);

		this.value = nValue;
		this.rank = getRank(nValue);
		this.suit = getSuit(nValue);
		this.isPopped = false;

		// With bRemove false, the old sprite reference is overwritten without clearing its
		// listener or owner.
		if (this.sprite != null && bRemove)
		{
			this.sprite.setPosition(800.0f, 480.0f);
			this.sprite.setListener(null);
			this.sprite.setOwner(null);
			this.sprite = null;
		}
		this.sprite = GameController.getInstance().getTable().createCardSprite(this.value);
		this.sprite.setScale(this.scale);
		this.sprite.setOrigin(0.0f, 0.0f);
	}

	public void clearCard(CardGroup cardGroup)
	{
		Logger.log("[clearCard].m_spCard=" + this.sprite + "/val=" + this.value);
		if (this.sprite != null)
		{
			cardGroup.removeCard(this.sprite);
			this.sprite.setOwner(null);
			this.sprite.setListener(null);
			this.sprite = null;
		}
		// Reset even when there is no sprite; isLaizi and laiziValue are kept.
		this.laiziSubstitute = -1;
	}

	@Override
	public void onTouchEvent(boolean touchUp, final float touchPosX, final float touchPosY, float ex, float ey)
	{
		if (touchUp)
		{
			// Reorders the arguments into onTouchUp's parameter order. Action 2 passes only the
			// event coordinates, to tryPop.
			onTouchUp(touchPosX, touchPosY, ex, ey);
		}
		else
		{
			tryPop(touchPosX, touchPosY);
		}
	}

	/**
	 * The card is wild only when its rank is in 0..12 and equals GameState.laiziRank. Ranks 13
	 * and 14 are therefore never wild.
	 */
	public boolean refreshLaizi()
	{
		boolean is = false;
		int laizi = GameState.getInstance().laiziRank;
		if (laizi >= 0 && laizi < 13 && this.rank >= 0 && this.rank < 13 &&
				this.rank == laizi)
		{
			is = true;
		}
		Logger.log("[OGCard].val=" + this.value + "/laizi=" + is + "/" + this.rank + "==" + laizi);
		this.isLaizi = is;

		return this.isLaizi;
	}

	/**
	 * Returns true only when a pop is already active on the table, in which case the touch moves
	 * the popped card instead.
	 */
	public boolean tryPop(final float touchPosX, final float touchPosY)
	{
		boolean isDrag = true;
		if (GameController.getInstance().getTable().isCardPopped)
		{
			GameController.getInstance()
				.getTable().movePopCard(touchPosX, touchPosY);
		}
		else
		{
			// A touch 15 or more away from the sprite's y starts a pop; e.g. sprite y 400 and
			// touch y 380 differ by 20.
			if (this.sprite.getY() - touchPosY >= 15.0f)
			{
				GameController.getInstance().getTable().isCardPopped = true;
			}
			if (GameController.getInstance().getTable().isDragging)
			{
				GameController.getInstance()
					.getTable().dragCard(touchPosX, touchPosY, true);
			}
			else
			{
				// The first drag event records the card value and start x, copies the sprite's
				// position into posX and posY, and resets the scene's touch tracking.
				GameController.getInstance()
					.getTable().dragValue = this.value;
				GameController.getInstance()
					.getTable().isDragging = true;
				GameController.getInstance()
					.getTable().dragStartX = this.posX;
				this.posX = (int) this.sprite.getX();
				this.posY = (int) this.sprite.getY();
				GameTableScene.touchActive = false;
				GameTableScene.touchId = 0;
			}
			isDrag = false;
		}
		return isDrag;
	}

	public void createMagicCard(int value, boolean bHandCard)
	{
		Logger.log("[createMagicCard].m_fScale=" + this.scale + "/iValue=" + value
				+ "/bHandCard=" + bHandCard + "/m_spCard=" + this.sprite);

		this.value = value;
		this.rank = getRank(value);
		this.suit = getSuit(value);
		this.isPopped = false;
		// The old sprite only loses its owner. For value 54 it stays as this card's sprite and is
		// moved to posX and posY.
		if (this.sprite != null)
		{
			this.sprite.setOwner(null);
		}
		if (this.value != 54)
		{
			this.sprite = GameController.getInstance().getTable().createMagicCard(this.value);
			this.sprite.setScale(scale);
			this.sprite.setOrigin(0.0f, 0.0f);
		}

		Logger.log("[createMagicCard].card=" + this.sprite);
		if (this.sprite != null)
		{
			this.sprite.setPosition(this.posX, this.posY);
		}

	}
}
