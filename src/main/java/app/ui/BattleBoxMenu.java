/*
 * Lays out and fills a grid of battle boxes, three per row, each with a clickable title and six
 * unit slots. build must run first: it creates the slots array and the battleBoxes titles, and
 * refresh later fills them, finding each slot with the same index formula. Clicking a title opens
 * a menu item whose callback sends its text as a CommandPacket. Clicking a slot selects it on the
 * enclosing MenuScreen.
 */
package app.ui;

public final class BattleBoxMenu extends InputState {


	/**
	 * One title hook per box, indexed by box id; refresh sets their text.
	 */
	public Hook[] battleBoxes;

	public BattleBoxMenu(Controller p){
		super(p, TileKind2.DEFAULT, -1 );
	}

	/**
	 * Only a plain CLICK opens the item; other click types are ignored. The callback passes
	 * whatever text it receives, with this unit, to sendCommand.
	 */
	private void onBoxClicked( UnitDefinition unit, ClickType t){
		if (t == ClickType.CLICK){
			MenuItem item = new MenuItem( Strings.get( 2362 ), 20, (text)
					-> sendCommand( unit, text )
			);
			host.open( host.getRoot(), item );
		}
	}

	/**
	 * Queues a CommandPacket with the unit's typeId and the text on the session connection.
	 */
	public static void sendCommand(UnitDefinition unit, String text){
		Game.session.connection.enqueue( new CommandPacket( unit.typeId, text) );
	}

	@Override
	public final void build(){
		// cnt is a byte, so the loop counters below are bytes as well; refresh bounds its loop by
		// the same encodeId value.
		final byte cnt =UnitDefinition.encodeId( Game.session.setup.battleBoxCount );
		// Six slots per box; the grid holds eighteen slots for each row of up to three boxes.
		slots = new UnitSlot[(cnt + 2) / 3 * 18];
		battleBoxes = new Hook[cnt];

		final SlotClickListener listener = new SlotClickListener(this);

		// col1 stacks the finished slot rows for the bottom and row_col2 stacks the title rows for
		// the top. row_col1 and lab_col1 collect the current row of up to three boxes and are
		// replaced after every third box.
		SequentialLayoutGroup col1 = new SequentialLayoutGroup(this);
		ParallelLayoutGroup row_col2 = new ParallelLayoutGroup(this);
		ParallelLayoutGroup row_col1 = new ParallelLayoutGroup(this);
		SequentialLayoutGroup lab_col1 = new SequentialLayoutGroup(this);

		col1.addGap2();

		for (byte b_ID = 0; b_ID<cnt; ++b_ID){
			Element[] row = new Element[3];
			SequentialLayoutGroup row_a = new SequentialLayoutGroup(this);
			ParallelLayoutGroup lab_a = new ParallelLayoutGroup(this);

			final UnitDefinition d = Game.session.unitDefinitions.get(b_ID);

			final Hook BOX = battleBoxes[b_ID] = new Hook();

			BOX.setStyle( "label-battle-box" );
			BOX.setListener( (e)-> onBoxClicked(d, (ClickType)e) );

			row_a.add( new ParallelLayoutGroup(this).withChildren( BOX ) );
			lab_a.add( new SequentialLayoutGroup(this).withChildren( BOX ) );

			// row holds three slots at a time. After each third slot, boxIndex is set to -1 so the
			// loop increment returns it to 0, and the next three slots overwrite the array.
			byte index = 0, boxIndex;
			for (
					boxIndex = 0;
					index < 6; ++boxIndex, index++
            ){

				// For example, box 4, slot 5 gives 1*9 + 2 + 1*18 + 1*3 = 32: second row of boxes,
				// middle box, lower-right slot.
				UnitSlot s = new UnitSlot(
						host,
						this,
						Game.session.boxTiles(
								TileKind2.DEFAULT
                        ),
						d,
						index
                );

				// Three boxes per row, each a 3x2 block of slots in a grid nine slots wide
				final int slotIndex = Math.floorDiv(index, 3) * 9 + index % 3 + Math.floorDiv(b_ID, 3) * 18 + b_ID % 3 * 3;

				((UnitSlot[])slots)[slotIndex] = s;

				s.listener = listener;
				// The lambda captures this slot's grid index, so onSlotClick gets the same index
				// that refresh uses.
				s.onClick = () -> onSlotClick(slotIndex);

				row[boxIndex] =s;
				if ( (boxIndex + 1)%3 == 0  ){

					boxIndex =-1;

					row_a.add(new ParallelLayoutGroup(this).withChildren(row));

					lab_a.add(new SequentialLayoutGroup(this).withChildren(row));

					continue;
				}

			}

			row_col1.add( row_a );

			lab_col1.add( lab_a );

            final int SPAN = 25;
			// Spacing follows every box except the third in a row.
			if ( (b_ID+1)% 3 > 0  ){

				lab_col1.addSpacing( SPAN );
			}

			if ( (b_ID + 1)% 3 == 0  ){

				col1.add(row_col1);

				row_col2.add(lab_col1);
				col1.addGap2();

				row_col1 =new ParallelLayoutGroup(this);
				lab_col1 =new SequentialLayoutGroup(this);
			}
		}

		// Commits a partly filled last row. With cnt 5, boxes 3 and 4 are committed here, since in
		// the loop only box 2 triggered a commit.
		if ( cnt % 3 > 0 ){

			col1.add(row_col1);

			row_col2.add(lab_col1);
			col1.addGap2();
		}

		// The button is added only when there are fewer than 30 boxes and the config flag is on.
		// It is wrapped separately for each column.
		if ( cnt < 30 &&
				Config.enableBattleBoxes
                ) {

            final Button BTN_AUTO = new Button(Strings.get(4018));
            ( BTN_AUTO ).onClick(host::onToggle);

			col1.addSpacing(15);
			col1.add(wrap( new Node[]{ BTN_AUTO } ));

			row_col2.add(wrap( new Node[]{ BTN_AUTO } ).addGap2());
		}

		col1.addGap2();

		setTop(new SequentialLayoutGroup(this)
				.addTo( row_col2 )
				);
		setBottom( new ParallelLayoutGroup(this).addTo(col1) );

		if (Game.isReady()) {
			chatPanel.addGap2();
		}
	}

	/**
	 * Relies on build having run with the same box count: the bound is read again on every pass,
	 * and a larger count would index past slots or battleBoxes.
	 */
	@Override
	public final void refresh(String[] tooltip){
		final UnitDefinitionList unitDefinitions = Game.session.unitDefinitions;
		for (
				byte b_ID = 0;
				b_ID< UnitDefinition.encodeId(  Game.session.setup.battleBoxCount ); ++b_ID
		){
			UnitDefinition unit = unitDefinitions.get(b_ID);

			for ( byte l= 0; l < 6; ++l){

				Item2 i = Game.session.findItem(
						unit.levels[l],
						TileKind2.CONDUCTIVE,
						TileKind2.DEFAULT
                ), v = i;

				// Must match the formula in build, or items land in the wrong slot.
				final int slotIndex = Math.floorDiv(l, 3) * 9 + l % 3 + Math.floorDiv(b_ID, 3) * 18 + b_ID % 3 * 3;

				UnitSlot s = ((UnitSlot[])slots)[slotIndex];
				s.item = v;
				s.highlight = s.highlight;
				s.update();

				UiNotifier.register(s.view.handle);

				// With an item, the slot shows the first texture the loader returns for its spec
				// id, level and kind. Without one, the texture and tooltip are cleared and the
				// slot is reset.
				if (i != null) {
					s.setTexture( Environment.loader.loadAll(
							i.spec.getId(),
							i.getLevel(),
							i.spec.getKind()
                    )[0] );
				} else {
					s.texture= null;
					s.setTexture( null );
					s.tooltip = null;
					s.reset();
				}
				s.view.setEnabled( false );
			}

			// An empty label falls back to a formatted string with the 1-based box number, so box
			// id 0 shows 1.
			if ( !unit.label.isEmpty() ) {
				battleBoxes[b_ID].setTitle(unit.label );
			} else {
				battleBoxes[b_ID].setTitle( Strings.format(2360, Integer.toString(b_ID +1)) );
			}
		}
	}

	@Override
	public final int getSlotCount( ) {
		return 9;
	}

	@Override
	public final void attachTree(TreeContext context){
	}

	@Override
	public final Slot[] getChildren( ){
		return (UnitSlot[]) slots;
	}

	@Override
	public final void onSlotClick( final int index ){

		super.onSlotClick(index);

		// Assumes the parent is a Node whose own parent is the MenuScreen; otherwise the cast
		// throws.
		MenuScreen screen = ((MenuScreen) ((Node) parent).parent);

		screen.selectSlot( ((UnitSlot[]) (slots) )[ index ] );
	}

	@Override
	public final boolean handleInput(final InputEvent ev){
		final int keyCode = ev.code;
		// Code 3 releases the menu target's key only while the host is active. Code 4 releases it
		// and presses it again, with no active check. Both then reach the base handler.
		if (KeyUtil.isKey(keyCode)){
			if (keyCode == 3) {
				MenuScreen menu;
				if ( host.isActive() &&
						(menu = host.menuState).target != null
                ) {
					menu.target.handler
							.release(
									menu.key
                            );
				}
			} else {
				MenuScreen menu;
				if ( keyCode == 4 && (menu = host.menuState).target != null ) {
					menu.target.handler
							.release(
									menu.key
                            );
					menu.target.handler
							.press(
									menu.key
                            );
				}
			}
		}

		return super.handleInput(ev);
	}
}
