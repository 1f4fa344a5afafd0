/*
 * Builds the modal game shop window with a scroll panel, a filter combo box, sort and points
 * labels and a button, styled for mobile or desktop. The constructor wires listeners and queues a
 * refresh; layoutChildren places widgets at fixed offsets per platform; refreshPointsText rebuilds
 * the points label from the session account; handleInput maps up, down and back keys to scrolling
 * and closing.
 */
package app.ui;

public final class ShopScreen extends BaseWindow implements Tickable
{
	public ScrollPanel connection;
	public Node label_inventory_title;
	public RenderItem[][] label_wallet = null;
	public final ComboBox2 close_button;
	public final Hook label_last_check_title;
	public final Hook label_zoom_title;
	public final ScrollPanel scroller;
	/**
	 * Set on the first desktop layout so the window is centred once, not on every layout pass.
	 */
	public boolean label_msg_mouse_capture = false;
	public final Button label_success_rare_chance;

	public ShopScreen(Core core)
	{
		super(Game.isMobile);

		this.addInputHandler(new CoreInputHandler(core));
		Button close_button;
		// The Button button built here is stored in label_success_rare_chance. Clicks on it go to
		// ShopButtonListener.
		this.label_success_rare_chance = close_button = new Button(Strings.get(3003));
		close_button.onClick(new ShopButtonListener(this));

		String filters[] = new String[]{
			Strings.get(3024),
			Strings.get(3020),
			Strings.get(3021),
			Strings.get(3022),
			Strings.get(3023),

		};

		// Despite its name, close_button holds the filter combo box; index 0 selects the first
		// filter string.
		this.close_button = new ComboBox2(new ComboModel(filters));
		this.close_button.setSelectedIndex(0);
		this.close_button.setOnChange(new ShopFilterListener(this));

		if (Game.isMobile)
			this.setStyle("mobile-gameshop");
		else
			this.setStyle("gameshop");
		this.setTitle(Strings.get(3000));
		this.setLayer(1);
		this.setModal(true);

		ScrollPanel connection;
		this.scroller = connection = new ScrollPanel();
		connection.setSmoothScrolling(false);

		Filter2 label_last_command_success;
		label_last_command_success = new Filter2();
		// The scroll panel sits in both the parallel and the sequential group, the latter with a
		// gap of 10.
		label_last_command_success.setLayout(Layouts.combine(label_last_command_success.parallel(), new LayoutPart[]{label_last_command_success.sequential().gap(10).add(connection)}, label_last_command_success).with(label_last_command_success.parallel().add(connection)));

		Hook label_last_check_title;
		this.label_last_check_title = label_last_check_title = new Hook(Strings.get(3016));
		this.label_last_check_title.setStyle("sortby");

		Hook label_zoom_title;
		this.label_zoom_title = label_zoom_title = new Hook(Strings.get(TextIds.POINTS));
		this.label_zoom_title.setStyle("points");

		this.addChild(label_last_command_success);
		this.addChild(this.label_success_rare_chance);
		this.addChild(this.close_button);
		this.addChild(this.label_last_check_title);
		this.addChild(this.label_zoom_title);

		this.label_inventory_title = null;
		// update posts a ShopRefreshTask to the worker instead of filling the contents here.
		this.update();
	}

	@Override
	public final boolean removeChild(Node subject)
	{
		// Forgets label_inventory_title when that node is removed, so the field does not keep a
		// removed node.
		if (subject == this.label_inventory_title)
			this.label_inventory_title = null;

		return super.removeChild(subject);
	}

	@Override
	public final void layoutChildren()
	{
		super.layoutChildren();

		if (Game.isMobile)
		{
			this.layoutHeader();

			// Points message
			this.label_zoom_title.pack();
			this.label_zoom_title.alignTo(Align.BOTTOMLEFT, 20, 0);

			// Filter combo
			this.close_button.setSize(200, 60);
			this.close_button.align(Align.TOP);

			// Sort by text
			this.label_last_check_title.pack();
			// The sort label ends 20 px left of the combo: a combo at x 300 with a label 80 wide
			// gives x 200.
			this.label_last_check_title.setPosition(((Node) this.close_button).x - ((Node) this.label_last_check_title).width - 20, 15);

			this.label_success_rare_chance.pack();
			this.label_success_rare_chance.alignTo(Align.BOTTOMRIGHT, -20, 0);

			this.headerButton.alignTo(Align.TOPRIGHT, 0, 0);
			this.headerOffset = 0;
		}
		else
		{
			if (!this.label_msg_mouse_capture)
			{
				this.label_msg_mouse_capture = true;
				this.align(Align.CENTER);
			}

			// Sort by text
			this.label_last_check_title.pack();
			// Right edge 160 px inside the window, centred vertically in a 30 px band 60 below the
			// top, so a label 20 high lands at y + 65.
			this.label_last_check_title.setPosition(this.width - 160 + this.x - ((Node) this.label_last_check_title).width, ((Node) this).y + 60 + (30 - ((Node) this.label_last_check_title).height) / 2);

			// Points message
			this.label_zoom_title.pack();
			this.label_zoom_title.setPosition(this.x + 20, ((Node) this).y + 60);

			// Filter combo
			this.close_button.setSize(120, 30);
			// Right edge 20 px inside the window: width 600 at x 100 puts the 120-wide combo at x
			// 560.
			this.close_button.setPosition(this.width - 20 + this.x - ((Node) this.close_button).width, ((Node) this).y + 58);

			this.label_success_rare_chance.setMinSize(170, 32);
			this.label_success_rare_chance.pack();
			this.label_success_rare_chance.setPosition(this.width - 10 + this.x - ((Node) this.label_success_rare_chance).width, ((Node) this).y + 554);
		}
	}

	public final void update()
	{
		Config3.worker.post(new ShopRefreshTask(this));
	}

	public final void refreshPointsText()
	{
		StringBuilder text;
		(text = TextUtil.appendLocalized(3001, new StringBuilder(), ": ").append(Game.session.account.points)).append(Game.session.account.pendingPoints > 0 ? Concat.join(new StringBuilder(" ("), Game.session.account.pendingPoints, ")") : "");
		text.append(" ").append(Strings.get(3002));
		text.append(".");

		this.label_zoom_title.setText(text.toString());
	}

	@Override
	public final void grabFocus()
	{
		FocusManager.requestFocus(this);
	}

	@Override
	public final boolean handleInput(InputEvent event)
	{
		if (KeyUtil.isKeyEvent(event.type))
		{
			if (event.isPressed())
			{
				// With text focus, keys go to default handling so typing does not scroll or close
				// the shop.
				if (Canvas.hasTextFocus(this))
					return super.handleInput(event);

				if (GameSettings.matches(event.keyCode, Key.UP))
				{
					this.scroller.scrollBy(-1);
					return true;
				}
				else if (GameSettings.matches(event.keyCode, Key.DOWN))
				{
					this.scroller.scrollBy(1);
					return true;
				}
				else if (GameSettings.matches(event.keyCode, Key.BACK))
				{
					// Back closes the shop through Core rather than removing the window itself.
					Core.instance.setShopOpen(false);
					return true;
				}
			}
		}

		// Key releases, unmatched keys and non-key events fall through to default handling.
		return super.handleInput(event);
	}
}
