/*
 * Routes press, drag and release on selectable nodes to the remote controller when remote is set
 * and a controller exists, and otherwise to local logic on the shared SelectionTool. Press records
 * the unit as pending and highlights it. Press and drag hit-test the point on the tool's map and
 * then on the tool itself to choose the selection. Release acts on the drop target and then always
 * clears the selection, the highlight and pending.
 */
package app.ui;

import java.util.Collections;

public final class SelectionInputHandler implements InputHandler
{
	public final boolean remote;
	public final Core context;
	public final SelectionTool selection;

	public SelectionInputHandler(final SelectionTool selection, boolean remote, final Core context)
	{
		this.selection = selection;
		this.remote = remote;
		this.context = context;		
	}

	@Override
	public final void onPress(final Selectable s, final InputEvent e)
	{
		if( ! remote || (context.controller == null))
		{
			final SelectionTool t;
			t = selection;
			final Unit unit = s.getUnit();

			// A locked or unselectable unit starts no selection, and pending keeps its previous
			// value.
			if(unit.state.isLocked() || ! unit.selectable)
			{
				return;
			}

			{
				t.pending = unit;
				unit.setHighlighted(true);
			}

			if(t.pending == null)
			{
				return;
			}

			Node n;
			Selectable s1;
			{
				// If the node at the point is not Selectable, its parent is tried once instead.
				if((n = t.map.getAt(e.x, e.y)) instanceof Selectable)
				{}
				else n = n.parent;
			}

			if((n instanceof Selectable) 
				&& (s1 = (Selectable)n).selectable)
			{}
			else 
			{
				// With nothing selectable on the map, the selection is cleared and the hit-test is
				// repeated on the tool's own surface.
				t.select(null);

				{
					if((n = t.getAt(e.x, e.y)) instanceof Selectable)
					{}
					else n = n.parent;
				}

				if((n instanceof Selectable) 
					&& (s1 = (Selectable)n).selectable)
				{}
				else
				{
					t.select(null);
					return;
				}
			}

			t.select(s1);
		}
		else
		{
			context.controller.setSelected(s.getUnit(), Collections.emptyList());
		}	
	}

	@Override
	public final void onDrag(final Selectable s, final InputEvent e)
	{
		if( ! remote || (context.controller == null))
		{
			final SelectionTool t;
			{
				t = selection;				
			}

			s.getUnit();
			{				
				if(t.pending == null)
				{
					return;
				}

				Node n;
				Selectable s1;
				
				{
					// Unlike press and release, drag accepts an empty map point here and falls
					// through to the tool's own hit-test.
					if((n = t.map.getAt(e.x, e.y)) instanceof Selectable)
					{}
					else if(n != null) n = n.parent;
				}

				if((n instanceof Selectable) 
					&& (s1 = (Selectable)n).selectable)
				{}
				else 
				{
					t.select(null);
					
					{
						if((n = t.getAt(e.x, e.y)) instanceof Selectable)
						{}
						else n = n.parent;
					}
					if((n instanceof Selectable) 
						&& (s1 = (Selectable)n).selectable)
					{}
					else
					{
						t.select(null);
						return;
					}
				}

				t.select(s1);
			}
		}
		else
		{
			context.controller.drag(e.x, e.y);
		}	
	}

	@Override
	public final void onRelease(final Selectable s, final InputEvent e)
	{
		if( ! remote || (context.controller == null))
		{
			final SelectionTool t;
			{
				t = selection;
			}

			s.getUnit();
			{
				// A drop is handled only while a selectable unit is pending.
				if(t.pending != null && t.pending.selectable)
				{
					if(t.pending != null)
					{
						Node n;
						Selectable s1;

						{
							if((n = t.map.getAt(e.x, e.y)) instanceof Selectable)
							{}
							else n = n.parent;
						}

						if((n instanceof Selectable) 
							&& (s1 = (Selectable)n).selectable)
						{
							t.select(s1);
						}
						else
						{
							t.select(null);

							{
								if((n = t.getAt(e.x, e.y)) instanceof Selectable)
								{}
								else n = n.parent;
							}

							if((n instanceof Selectable) 
								&& (s1 = (Selectable)n).selectable)
							{
								t.select(s1);
							}
							else
							{
								t.select(null);
							}
						}
					}

					// A hovered node other than the pending one receives the pending unit through
					// moveTo, ahead of every other drop target.
					if(t.hover != null && t.hover != t.pending)
					{
						t.hover.moveTo(t.pending);
					}
					else
					{
						// dropped elsewhere: onto the map target, into an editor, or back onto the selection tool
						Node at = Screen.root.getAt(e.x, e.y);
						boolean flag = false;
						Target target;

						// A drop onto the host of the map's target sets that target's tile from
						// the pending unit and rules out the editor and tip cases.
						if(at != null
							&& ((target = t.map.target) != null)
							&& target.host == at.parent)
						{
							target.setTile(t.pending.getTile());
							flag = true;
						}

						Editor editor;

						if(!flag && at != null && (editor = t.getEditor(at)) != null)
						{
							Item2 g;
							if((g = t.pending.getTile()) != null)
							{
								// A tile with non-empty info appends a {M:id} token to the editor
								// text (id 7 gives {M:7}) and focuses the editor.
								if( ! g.info.isEmpty())
								{
									editor.widget.setText((new StringBuilder())                 
										.append(editor.widget.model.text.toString())
										.append("{M:")
										.append(g.id)
										.append("}")
										.toString());
									
									FocusManager.requestFocus(editor.widget);
								}                        
							}
						} else if(!flag && t.getAt(e.x, e.y) instanceof SelectionTool && t.pending != null && t.pending.getTile() != null)
						{
							// A drop back onto the selection tool shows a tip for the pending
							// tile.
							Game.hud.showTip((byte) 1, t.pending.getTile().id);
						}                    
					}
				}
			}

			final SelectionTool t1;
			{
				t1 = selection;
			}

			// This cleanup runs after every local release, whether or not a drop was handled.
			t1.select(null);

			if(t1.pending != null)
			{
				t1.pending.setHighlighted(false);
			}
			t1.pending = null;
		}
		else
		{
			context.controller.release(e.x, e.y);
		}
	}
}
