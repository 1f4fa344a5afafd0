/*
 * Defines a fixed table of status kinds, each with a bit position, and precomputed views of it: a
 * bit lookup map, the kinds that are both battle-only and visible, and the kinds that are
 * battle-only. kindsOf decodes a short bit mask into kinds.
 */
package app.ui;

import java.util.ArrayList;
import java.util.stream.Stream;

public final class StatusKind
{
	public static final StatusKind
			NONE = new StatusKind(0, 0, true, true),
			BURN = new StatusKind(2, 2, true, true),
			PARALYSIS = new StatusKind(3, 3, true, true),
			SLEEP = new StatusKind(5, 5, false, true),
			FREEZE = new StatusKind(6, 6, false, false);

	/**
	 * Entry i has bit i, and the named constants sit at their own bit positions so lookups return
	 * the same objects.
	 */
	public static final StatusKind[] kindTable = {
			NONE, new StatusKind(1, 1, true, true), BURN, PARALYSIS, new StatusKind(4, 4, false, false), SLEEP, FREEZE,
			new StatusKind(7, 7, false, true), new StatusKind(8, 8, true, true), new StatusKind(9, 9, false, true),
			new StatusKind(10, 10, false, true)
	};
	public static final short[] moveIds = {5221, 5327, 5217, 5213, 5230, 5255};

	/**
	 * Both ids also appear in moveIds.
	 */
	public static final short[] altMoveIds = {5213, 5255};

	public static final StatusKind[] emptyKinds = {};
	public static final ByteIndex kindMap = new ByteIndex();

	public static final StatusKind[] allKinds;
	public static final StatusKind[] activeKinds;
	public static final StatusKind[] flaggedKinds;

	static
	{
		allKinds = kindTable.clone();

		for(StatusKind kind: allKinds)
		{
			kindMap.put(kind.bit, kind);
		}

		// Yields the kinds with bits 0, 1, 2, 3 and 8.
		activeKinds = Stream.of(allKinds).filter((k) -> k.battleOnly && k.visible).toArray(StatusKind[]::new);
		flaggedKinds = Stream.of(allKinds).filter(StatusKind::isBattleOnly).toArray(StatusKind[]::new);
	}

	public final byte bit;
	public final boolean visible;
	public final boolean battleOnly;
	public final int ordinalValue;

	public final int code;

	public StatusKind(final int code, final int bit, final boolean visible, final boolean battleOnly)
	{
		// The code argument is kept only as ordinalValue; code is derived from bit, so BURN gets
		// 5702 and a shifted code of 5722.
		this.ordinalValue = code;
		this.bit = (byte) bit;
		this.visible = visible;
		this.battleOnly = battleOnly;
		this.code = bit + 5700;
	}

	public static StatusKind[] kindsOf(final short data)
	{
		if(data == 0)
		{
			return emptyKinds;
		}
		else
		{
			final ArrayList kinds = new ArrayList();

			for(final StatusKind kind : allKinds)
			{
				// Only battle-only kinds match: data 12 has bits 2 and 3 set, giving BURN and
				// PARALYSIS.
				if(kind.battleOnly && (data & 1 << kind.bit) != 0)
				{
					kinds.add(kind);
				}
			}

			return (StatusKind[]) kinds.toArray(new StatusKind[0]);
		}
	}

	public final boolean isBattleOnly()
	{
		return this.battleOnly;
	}

	public final int getCode()
	{
		return this.code;
	}

	public final int getShiftedCode()
	{
		return this.code + 20;
	}
}
