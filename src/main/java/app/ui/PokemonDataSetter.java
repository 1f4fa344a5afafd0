/*
 * Collects one record's data into a Hero and marks it ready. setPokemonData fills the record and
 * then schedules one deferred applyPending on the executor. The queued flag keeps repeated calls
 * from posting again until that task runs.
 */
package app.ui;

public final class PokemonDataSetter
{
	public final GridBoard owner;
	public final byte slot;
	public final byte flags;
	public Hero data = new Hero();
	public byte dataState = 0;

	public boolean queued;

	public PokemonDataSetter(final GridBoard board, final byte slot, final byte flags)
	{
		this.owner = board;
		this.slot = slot;
		this.flags = flags;
	}

	private void applyPending()
	{
		if(owner.pending != null)
		{
			final Session query = Game.instance.session;
			if(query != null)
			{
				query.queue.remove(this);
			}
			queued = false;
		}
		else
		{
			queued = false;
		}
	}

	public final void setPokemonData(final int objId, final short persIdx, final byte psflags, final String physIdx,
			final byte watWebId, final byte cur, final short heldItem, final short target, final short ability, final short priority, final ItemType type, final byte flagBits, final byte nature)
	{
		// An id may be set only once: an unset id (zero or below) or the same id passes, and any
		// other id throws.
		if(data.data.id <= 0 || objId == data.data.id)
		{
			data.data.id = objId;
		}
		else
		{
			throw new RuntimeException("Attempt to assign an object id to a PokemonCommonData that already has an object id. ("+data.data.id+")");
		}

		data.data.speciesId = persIdx;
		data.world = Registry.instance().lookup(data.data.speciesId);
		data.data.level = psflags;
		data.data.nickname = physIdx;
		data.data.setHeldItem(heldItem);
		data.flags = watWebId;
		data.extra = cur;
		data.target = target;

		// out-of-range natures fall back to 3
		data.data.nature = nature < 0 || nature > 24 ? 3 : nature;
		data.type = type;
		data.data.setAbility(ability);
		data.priority = priority;

		// OR-ed in, so bits from earlier calls are kept.
		data.data.flagBits |= flagBits;

		dataState = 1;

		scheduleUpdate();
	}

	public final int getState()
	{
		// Before setPokemonData this returns 0; after it is called with objId 42, it returns 42.
		return isReady() ? data.data.id : dataState;
	}

	public final Hero getData()
	{
		return data;
	}

	public final boolean isReady()
	{
		return dataState == 1;
	}

	public final void scheduleUpdate()
	{
		// applyPending resets queued, so at most one post is outstanding.
		if(!queued)
		{
			queued = true;
			Config3.executor.post(this::applyPending);
		}
	}
}
