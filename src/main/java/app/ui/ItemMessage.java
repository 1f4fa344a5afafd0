/*
 * Command of type 0x5B that adds a battle message naming the item with this id and the species the
 * lookup finds for i.
 */
package app.ui;

public final class ItemMessage extends Effect3 implements Command
{
	public final short id;

	public ItemMessage(short id)
	{
		this.id = id;
	}

	@Override
	public final byte getType()
	{
		return 0x5B;
	}

	@Override
	public final void execute(Player player_ally1, Player player_enemy1, boolean ablank, boolean bblank, short i, boolean cblank, Battle battle, ResourceDef rc)
	{
		final ItemInfo item;
		final PokemonInfo species;

		item = AppContext.items.get(this.id);

		// Nothing is added when player_ally1 is null or the lookup for i returns null.
		if (player_ally1 != null
				&& (species = ItemLookup.getInstance().find(i)) != null)
			battle.addMessage(Strings.format((byte) 0X02, ActionPhase.DEFAULT, 15, 182, new String[]{
						Strings.get(item.nameId),
						Strings.get(species.uid)
			}));
	}
}
