/*
 * Picks a concrete view stage from the layout variant of the current style and hands it this
 * stage's targets, its single target or its selection, in that priority. It then builds that view
 * and refreshes itself. Completion needs both the delegate and this stage finished, and reset
 * clears both.
 */
package app.ui;

public final class ViewBuilder extends Stage2 {
	public Stage2 delegate = null;
	public ViewBuilder(Player player) {
		super(player);
	}
	@Override
	public final Stage2 build() {
		switch (LayoutVariants.forStyle[Game.settings.style.index]) {
		// Variant values not listed below, such as 0 or 9, fall back to DefaultView.
		default: {
		    delegate = new DefaultView(owner);
		    break;
		}
		case 1: case 2: case 3: {
		    delegate = new BasicView(owner);
		    break;
		}
		case 4: case 5: case 6: {
		    delegate = new StandardView(owner);
		    break;
		}
		case 7: case 8: {
		    delegate = new ShopScreen3(owner);
		    break;
		}
		case 10: {
		    delegate = new ExtendedView(owner);
		    break;
		}
		}
		if(extras != null) {
			delegate.setTargets((Player[]) extras.toArray(Player.class));
		} else if(unit != null) {
			delegate.setTarget(unit);
		} else if(selection != -1) {
			final Stage2 fx = delegate;
			fx.selection = selection;
			fx.refresh();
		}
		delegate.build();
		refresh();
		return this;
	}
	@Override
	public final boolean isComplete() {
		// build() must run before this or reset(), because only build() sets delegate.
		if(!delegate.isComplete()) { return false; }
		return finished;
	}
	@Override
	public final void reset() {
		super.reset();
		delegate.reset();
	}
}
