/*
 * Builds an in-game pause panel of buttons, each wired to its own action, and lets the keyboard
 * step through them. Every button goes into both the row and the column layout and into items,
 * whose insertion order is the navigation order. index points into items and is clamped each time
 * getSelected reads it. Key presses and events move focus to the selected button.
 */
package app.ui;

import java.util.ArrayList;

public final class PauseMenu extends Node implements Tickable
{ public final ArrayList items= new ArrayList<>();
  public final boolean   centered;
  public final Filter2   rootPanel;
  public final Canvas    owner;
  public int index=0;

  public PauseMenu(final Canvas owner)
  { this.owner=owner;
    this.rootPanel = new Filter2();
    this.centered = false;
    this.setStyle("gamemenugui");
    this.rootPanel.setStyle("game-menu-panel");
    final Button resumeButton = new Button(Strings.get(1110));
    resumeButton.setListener(new ResumeAction(this));
    final Button settingsButton = new Button(Strings.get(1111));
    settingsButton.setListener(new SettingsAction(this,owner));
    final Button saveButton = new Button(Strings.get(1112));
    saveButton.setListener(new SaveAction(this,owner));
    final Button exitRealm = new Button(Strings.get(1159));
    exitRealm.setListener(new ExitAction(this));
    final Button restartRealm = new Button(Strings.get(1124));
    restartRealm.setListener(new RestartAction(this));
    final Button closeButton = new Button(Strings.get(1114));
    closeButton.setListener(new ResumeTask(this));
    final ListBuilder rows = rootPanel.newRows();
    final ListBuilder rows2 = rootPanel.newColumns();
    rows.add(resumeButton);
    rows2.add(resumeButton);
    items.add(resumeButton);
    rows.add(settingsButton);
    rows2.add(settingsButton);
    items.add(settingsButton);
    // Save, restart and exit are added only when a session exists and its state is 5; otherwise
    // the menu holds just resume, settings and close, so items has 3 or 6 entries.
    if(Game.session!=null)
    { if(Game.session.getState()==5)
      { rows.add(saveButton);
        rows2.add(saveButton);
        items.add(saveButton);
        rows.add(restartRealm);
        rows2.add(restartRealm);
        items.add(restartRealm);
        rows.add(exitRealm);
        rows2.add(exitRealm);
        items.add(exitRealm);
      }
    }
    rows.add(closeButton);
    rows.finish();
    rows2.add(closeButton);
    items.add(closeButton);
    rootPanel.setRows(rows);
    rootPanel.setColumns(rows2);
    attach(rootPanel);
  }

  @Override
  public final void onEvent(final Graphics graphics)
  { FocusManager.requestFocus(getSelected());
  }

  @Override
  public final boolean handleKey(final InputEvent event)
  { if(KeyUtil.isValid(event.button)&&event.isPressed())
    { final int keyCode = event.keyCode;
      // UP and DOWN only shift index; getSelected then clamps it, so at either end focus stays on
      // the same button instead of wrapping.
      if(KeyBindings.isBound(keyCode,Keys.UP))
      { index--;
        FocusManager.requestFocus(getSelected());
        return true;
      }
      if(KeyBindings.isBound(keyCode,Keys.DOWN))
      { index++;
        FocusManager.requestFocus(getSelected());
        return true;
      }
      if(KeyBindings.isBound(keyCode,Keys.SELECT))
      { UiNotifier.notify(getSelected().event.item);
        return true;
      }
      // BACK is consumed even when the owner has no menuRoot to activate.
      if(KeyBindings.isBound(keyCode,Keys.BACK))
      { if(owner.menuRoot!=null)
        { owner.menuRoot.activate();
        }
        return true;
      }
    }
    return super.handleKey(event);
  }


  /**
   * Stores the clamped index back, so presses past an end do not pile up: with 3 items and index
   * 0, UP gives -1, which is stored as 0.
   */
  public final Button getSelected()
  { if(index<0)
    { index = 0;
    }
    if(index>= items.size())
    { index = items.size()-1;
    }
    return (Button) items.get(index);
  }

  /**
   * Does nothing until an anchor is set; relayout runs first so the panel's width and height are
   * current when it is positioned.
   */
  @Override
  public final void updatePosition()
  { if(anchor==null)
    { return;
    }
    rootPanel.relayout();
    if(centered)
    { rootPanel.setPosition(anchor.width()-rootPanel.width,anchor.height()-rootPanel.height-40);
    }
    else
    { rootPanel.setPosition(Positions.align(anchor.x(),rootPanel.width,2,anchor.viewWidth()) ,Positions.align(anchor.y(),rootPanel.height,2,anchor.viewHeight()));
    }
  }
}
