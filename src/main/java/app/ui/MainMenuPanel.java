/*
 * Slide-in HUD menu that builds a fixed set of HudItemButtons and wires each one to a handler.
 * Most handlers first close the panel through setMenuOpen(false), then open a screen, dialog or
 * browser page. rebuildLayout picks the buttons to show from the session state: two columns when
 * the state is 5, otherwise one column of account and help items. layoutItem groups those buttons
 * into rows in both a left and a right layout group. setMenuOpen slides this panel and its owner
 * node with 0.15-second tweens, and handleInput maps arrow keys to focus steps.
 */
package app.ui;

public final class MainMenuPanel extends Node implements Tickable
{
	/**
	 * Buttons per row. rebuildLayout sets it to 2 or 1, and layoutItem uses it for button widths
	 * and row breaks, as handleInput does for its up and down steps.
	 */
	public int columnCount;
	/**
	 * Node that slides away as the panel opens and slides back when it closes. It is hidden once
	 * the opening tween reports.
	 */
	public final Node owner;
	public final HudItemButton playButton;
	public final HudItemButton chatButton;
	public final HudItemButton inventoryButton;
	public final HudItemButton loginButton;
	public final HudItemButton partyButton;
	public final HudItemButton teamButton;
	public final HudItemButton friendsButton;
	public final HudItemButton pokedexButton;
	public final HudItemButton bagButton;
	public final HudItemButton mapButton;
	public final HudItemButton communityButton;
	public final HudItemButton tradeButton;
	public final HudItemButton exitButton;
	public final HudItemButton statsButton;
	public final HudItemButton helpButton;
	public final HudItemButton accountButton;
	public final HudItemButton forgotUsernameButton;
	public final HudItemButton forgotPasswordButton;
	public final HudItemButton optionsButton;
	public final Filter2 topBar;
	public final Filter2 layout;
	/**
	 * The row groups being filled right now. rebuildLayout nulls them, and the first layoutItem
	 * call creates them again.
	 */
	public ParallelLayoutGroup leftLayout;
	public DynamicLayout rightLayout;
	/**
	 * Most recent slide tween. It is paused if still running when the next slide starts, so two
	 * slides never move the same nodes at once.
	 */
	public ActionBuilder activeDialog;
	public final BottomBar bottomBar;

	private void openOptions()
	{
		setMenuOpen(false);
		Canvas.stage.add(false);
	}

	private void openForgotPassword()
	{
		setMenuOpen(false);
		Engine.browser.openUrl("https://portal.example/account_forgot_password/?local=" + GameSettings.locale);
	}

	private void openForgotUsername()
	{
		setMenuOpen(false);
		Engine.browser.openUrl("https://portal.example/account_forgot_username/?local=" + GameSettings.locale);
	}

	private void openAccountPage()
	{
		setMenuOpen(false);
		Engine.browser.openUrl("https://portal.example/account/?local=" + GameSettings.locale);
	}

	private void openStatistics()
	{
		setMenuOpen(false);
		Canvas.stage.showStatistics();
	}

	private void openHelp()
	{
		setMenuOpen(false);
		Canvas.stage.showHelp();
	}

	private void openLogin()
	{
		setMenuOpen(false);
		// Offline, the login screen is replaced by a message. The panel has already closed either
		// way.
		if (!Config.isOnline)
		{
			Canvas.current.showMessage(-1, Strings.get(3017));
			return;
		}
		Controller2.instance.showLogin(true);
	}

	private void confirmDisconnect()
	{
		setMenuOpen(false);
		// A logged-in player only has the pending flag cleared. Anyone else gets a confirmation
		// dialog, with clearPendingDialog passed as its callback.
		if (AccountState.loggedIn)
		{
			Engine.menuState.pending = false;
			return;
		}
		ConfirmDialog dialog = new ConfirmDialog(Strings.get(1115), MainMenuPanel::clearPendingDialog, null);
		Canvas.current.showDialog(dialog);
	}

	public static void clearPendingDialog()
	{
		Engine.menuState.pending = false;
	}

	private void confirmAbandon()
	{
		setMenuOpen(false);
		ConfirmDialog dialog = new ConfirmDialog(Strings.get(1160), () ->
		{
			GameState2 session;
			// The session is read once into a local, so the null check and abandon() use the same
			// reference.
			if ((session = Game.session) != null) session.abandon();
		}, null);
		Canvas.current.showDialog(dialog);
	}

	private void openCommunity()
	{
		setMenuOpen(false);
		Canvas.stage.openSection(Section.COMMUNITY, 0, (byte) 0);
	}

	private void openSaveMenu()
	{
		setMenuOpen(false);
		Controller2.instance.openSaveMenu();
	}

	private void showQuickMenu()
	{
		setMenuOpen(false);
		Canvas.stage.openItemMenu(false, Game.registry.lookup(10), -1, -1);
	}

	private void openPokedex()
	{
		setMenuOpen(false);
		Popups.show(Controller2.instance.pokedexWindow(), owner);
	}

	private void toggleParty()
	{
		setMenuOpen(false);
		Controller2.instance.toggleParty(null, Controller2.instance.sprite == null, false);
	}

	private void toggleBox()
	{
		setMenuOpen(false);
		Controller2.instance.toggleBox(null, Controller2.instance.parent == null, false);
	}

	private void openBag()
	{
		setMenuOpen(false);
		Popups.show(Controller2.instance.bagWindow(), owner);
	}

	private void openBattleLog()
	{
		setMenuOpen(false);
		Controller2.instance.openBattleLog();
	}

	private void openTrainerCard()
	{
		setMenuOpen(false);
		Controller2.instance.openTrainerCard();
	}

	/**
	 * Closes the panel, then runs openGameMenu.
	 */
	private void runGuarded()
	{
		setMenuOpen(false);
		((Runnable) this::openGameMenu).run();
	}

	private void openGameMenu()
	{
		Connection connection;
		// refuse while the connection is not ready and no menu is open yet
		if (Controller2.instance.activeMenu == null && (connection = Game.connection) != null && !connection.ready)
		{
			Canvas.current.showMessage(-1, Strings.get(6002));
			return;
		}
		Controller2.instance.openGameMenu();
		// Reached from runGuarded, this second close does nothing, because setMenuOpen returns at
		// once when the panel is already hidden.
		setMenuOpen(false);
	}

	/**
	 * The buttons must all exist before rebuildLayout runs below, since it lays them out. The
	 * settings and close buttons are placed in both the leading and trailing cells of the top bar.
	 */
	public MainMenuPanel(BoxLayout owner)
	{
		columnCount = 2;
		this.owner = owner;
		setStyle("hud-panel");
		playButton = new HudItemButton(GameSettings.playIcon, Strings.get(1100), (short) 5436);
		playButton.onClick(this::runGuarded);
		chatButton = new HudItemButton(GameSettings.chatIcon, Strings.get(1), (short) 5431);
		// This button opens the trainer card.
		chatButton.onClick(this::openTrainerCard);
		inventoryButton = new HudItemButton(GameSettings.inventoryIcon, Strings.get(1101), (short) 5432);
		// This button opens the battle log.
		inventoryButton.onClick(this::openBattleLog);
		partyButton = new HudItemButton(GameSettings.partyIcon, Strings.get(1126), (short) 5437);
		// This button opens the bag window.
		partyButton.onClick(this::openBag);
		teamButton = new HudItemButton(0, Strings.get(8034), (short) 5471);
		teamButton.setTooltip(Strings.get(8000));
		teamButton.onClick(this::toggleBox);
		friendsButton = new HudItemButton(0, Strings.get(2353), (short) 5452);
		friendsButton.onClick(this::toggleParty);
		pokedexButton = new HudItemButton(0, Strings.get(1161), (short) 5001);
		pokedexButton.onClick(this::openPokedex);
		bagButton = new HudItemButton(0, Strings.get(1121), (short) 5265);
		bagButton.onClick(this::showQuickMenu);
		mapButton = new HudItemButton(0, Strings.get(7900), (short) 5277);
		mapButton.onClick(this::openSaveMenu);
		communityButton = new HudItemButton(0, Strings.get(2807), (short) 5454);
		communityButton.onClick(this::openCommunity);
		tradeButton = new HudItemButton(0, Strings.get(1159), (short) 5481);
		tradeButton.onClick(this::confirmAbandon);
		exitButton = new HudItemButton(0, Strings.get(1114), (short) 5547);
		exitButton.onClick(this::confirmDisconnect);
		loginButton = new HudItemButton(-1, Strings.get(1116), (short) 5459);
		loginButton.onClick(this::openLogin);
		statsButton = new HudItemButton(-1, Strings.get(1175), (short) 5502);
		statsButton.onClick(this::openHelp);
		helpButton = new HudItemButton(-1, Strings.get(1190), (short) 5428);
		// Here helpButton opens statistics, while statsButton above opens help.
		helpButton.onClick(this::openStatistics);
		accountButton = new HudItemButton(-1, Strings.get(1005), (short) 5465);
		accountButton.onClick(this::openAccountPage);
		forgotUsernameButton = new HudItemButton(-1, Strings.get(1006), (short) 5475);
		forgotUsernameButton.onClick(this::openForgotUsername);
		forgotPasswordButton = new HudItemButton(-1, Strings.get(1007), (short) 5467);
		forgotPasswordButton.onClick(this::openForgotPassword);
		optionsButton = new HudItemButton(-1, Strings.get(1124), (short) 5621);
		// Unlike the other handlers, this one leaves the panel open.
		optionsButton.onClick(() -> Game.showOptions());
		Filter2 bar = new Filter2();
		topBar = bar;

		LayoutCell leftCol = bar.newLeadingCell();
		// leftCol2 and leftCol3 refer to the same trailing cell.
		LayoutCell leftCol2, leftCol3 = leftCol2 = bar.newTrailingCell();
		bar.setTrailingCell(leftCol2);
		bar.setLeadingCell(leftCol);
		Button closeNode = new Button();
		closeNode.setStyle("mobile-menu-close");
		closeNode.onClick(() -> setMenuOpen(false));
		Button settingsNode = new Button();
		settingsNode.setStyle("mobile-menu-settings");
		settingsNode.onClick(this::openOptions);

		leftCol.append(bar.newTrailingCell().pair(settingsNode, closeNode)).setSpacing(35);
		// The same settings and close pair goes into the trailing column in mirrored form, so both
		// sides carry the controls.
		leftCol2.append(bar.newLeadingCell().mirrored().pair(settingsNode, closeNode));
		Filter2 lay = new Filter2();
		layout = lay;
		lay.setLeadingCell(lay.newLeadingCell());
		lay.setTrailingCell(lay.newTrailingCell());
		Node columnNode = new LayoutWrapper(lay);
		leftCol.append(bar.wrapLeading(columnNode));
		// One columnNode is wrapped into both columns, so both show the same buttons.
		leftCol3.append(bar.wrapTrailing(columnNode));

		rebuildLayout();

		BottomBar bb = bottomBar = new BottomBar();
		addChild(bb);

		addChild(bar);
		// These nodes are made non-focusable, leaving the menu buttons as the targets that
		// handleInput steps through.
		columnNode.setFocusable(false);
		closeNode.setFocusable(false);
		settingsNode.setFocusable(false);
		bb.setFocusable(false);
	}

	public final void rebuildLayout()
	{
		// The layout, both sections and the row groups are cleared first, so repeated rebuilds
		// never pile up old rows.
		layout.reset();
		rightLayout = null;
		leftLayout = null;
		layout.rightSection.clear();
		layout.leftSection.clear();
		GameState2 session;
		// Session state 5 shows the 14 in-game buttons in two columns. Any other state, or no
		// session, shows 7 account and help buttons in one column.
		if ((session = Game.session) != null && session.state() == 5)
		{
			columnCount = 2;
			layoutItem(playButton);
			layoutItem(communityButton);
			layoutItem(inventoryButton);
			layoutItem(chatButton);
			layoutItem(teamButton);
			layoutItem(friendsButton);
			layoutItem(loginButton);
			layoutItem(partyButton);
			layoutItem(pokedexButton);
			layoutItem(bagButton);
			layoutItem(mapButton);
			layoutItem(optionsButton);
			layoutItem(tradeButton);
			layoutItem(exitButton);
		}
		else
		{
			columnCount = 1;
			layoutItem(statsButton);
			layoutItem(helpButton);
			layoutItem(accountButton);
			layoutItem(forgotUsernameButton);
			layoutItem(forgotPasswordButton);
			layoutItem(optionsButton);
			layoutItem(exitButton);
		}
		// layoutItem only commits a row when it starts the next one, so the last groups are
		// appended here.
		layout.rightSection.append(rightLayout);
		layout.leftSection.append(leftLayout);
	}

	public final void layoutItem(Node node)
	{
		// A single column gets 560-wide buttons and two columns get 260-wide buttons. The height
		// is 64 either way.
		node.setPrefSize(columnCount == 1 ? 560 : 260, 64);
		if (leftLayout != null && rightLayout != null)
		{
			// a full row is committed before a new one is started
			if (layout.cellCount() % columnCount == 0)
			{
				layout.leftSection.append(leftLayout);
				layout.rightSection.append(rightLayout);
				leftLayout = ParallelGroups.of(layout, layout);
				rightLayout = DynamicLayouts.of(layout, layout);
			}
		}
		else
		{
			leftLayout = ParallelGroups.of(layout, layout);
			rightLayout = DynamicLayouts.of(layout, layout);
		}
		// Each node goes into both the left and right groups so both sections list it.
		leftLayout.addItem(node);
		rightLayout.addItem(node);
	}

	/**
	 * Outside dismissal takes the same close path as the handlers.
	 */
	@Override
	public void dismiss()
	{
		setMenuOpen(false);
	}

	public final void setMenuOpen(boolean open)
	{
		Tween tween;
		ScreenInfo screenInfo;
		if (open && !visible)
		{
			// The layout is rebuilt on each open, so the button set follows the current session
			// state.
			rebuildLayout();
			Tween tween1;
			if ((tween1 = activeDialog) != null && !tween1.isDone()) activeDialog.paused = true;
			setVisible(true);
			toFront();
			tween = ActionBuilder.create()
				.with(ActionFactory.tween(owner, 1, 0.15F).to(Align.TOPRIGHT.offset(anchor.width, owner.width) + owner.width + 5))
				.with(ActionFactory.tween(this, 1, 0.15F).to(Align.TOPRIGHT.offset(anchor.width, width)));
			// The owner is hidden only once the tween reports through this listener, not when the
			// slide starts.
			tween.listener = (i, tween2) -> owner.setVisible(false);
			screenInfo = Game.screen;
		}
		else
		{
			// Opening a visible panel or closing a hidden one does nothing, which makes the
			// repeated close calls harmless.
			if (open || !visible) return;
			Tween tween1;
			if ((tween1 = activeDialog) != null && !tween1.isDone()) activeDialog.paused = true;
			owner.setVisible(true);
			// On close the panel hides at once and jumps to the anchor's right edge. Only the
			// owner animates back, to 5 pixels inside that edge.
			setVisible(false);
			setPosition(anchor.right(), y);
			tween = ActionBuilder.create()
				.with(ActionFactory.tween(owner, 1, 0.15F).to(anchor.right() - owner.width - 5));
			screenInfo = Game.screen;
		}
		// The tween runs from the screen's action list and is kept so the next slide can pause it.
		activeDialog = (ActionBuilder) tween.addTo(screenInfo.actions);
	}

	@Override
	public boolean handleInput(InputEvent nx)
	{
		if (KeyUtil.isKeyEvent(nx.type) && nx.isPressed())
		{
			if (GameSettings.matches(nx.keyCode, Key.LEFT))
			{
				focusPrevious();
				return true;
			}
			if (GameSettings.matches(nx.keyCode, Key.RIGHT))
			{
				focusNext();
				return true;
			}
			if (GameSettings.matches(nx.keyCode, Key.UP))
			{
				// In two-column mode, two focus steps move one row up. In one-column mode a single
				// step does the same.
				for (int i = 0; i < columnCount; i++) focusPrevious();
				return true;
			}
			if (GameSettings.matches(nx.keyCode, Key.DOWN))
			{
				for (int i = 0; i < columnCount; i++) focusNext();
				return true;
			}
			if (GameSettings.matches(nx.keyCode, Key.BACK))
			{
				setMenuOpen(false);
				return true;
			}
		}
		// Unmatched keys and non-key events go to the default handling.
		return super.handleInput(nx);
	}

	@Override
	public void onContextChanged(TreeContext m)
	{
	}

	@Override
	public void draw(Graphics wi)
	{
		Tintable tintable;
		if ((tintable = background) != null)
		{
			tintable.draw(surface, x, y, width, height);
		}
	}

	@Override
	public void layoutChildren()
	{
		topBar.pack();
		// The panel is 600 wide and as tall as the screen. When hidden it is placed one width away
		// from the top-right, and when visible it is aligned to the top-right.
		setSize(600, Game.screen.height());
		if (!visible)
			placeAt(Align.TOPRIGHT, width, 0);
		else
			alignTo(Align.TOPRIGHT);
		bottomBar.pack();
		// The bottom bar is positioned after packing, so it uses its packed size, at the panel's
		// left and bottom edges.
		bottomBar.setPosition(getLeft(), getBottom());
	}
}
