/*
 * A dialog that can collapse into a small panel and later restore its saved position and window
 * state. setMinimized toggles the frame, panel, title button and content and swaps between two
 * styles. clampToScreen keeps the dialog on screen unless the minimized panel is pinned.
 */
package app.ui;

public abstract class ResizableDialog extends DialogBase
{
    public Node content;
    public Frame frame;
    /**
     * Shown only while minimized; 350 by 120 on mobile, 212 by 40 otherwise.
     */
    public final Panel minimizedPanel;
    public TitleButton titleButton;
    public final String normalStyle;
    public final String minimizedStyle;
    /**
     * Position and window state saved on minimizing and read back on restore.
     */
    public int savedX;
    public int savedY;
    public int savedState;

    public ResizableDialog(String s)
    {
        this(s, false);
    }

    public ResizableDialog(String s, boolean flag)
    {
        super(flag, false);

        frame = null;
        titleButton = null;
        savedX = 0;
        savedY = 0;
        savedState = 0;

        normalStyle = s;
        minimizedStyle = "shared-minimized";
        setStyle(s);

        if (Game.isMobile)
        {
            minimizedPanel = new Panel(350, 120);
        } else
        {
            minimizedPanel = new Panel(212, 40);
        }
        minimizedPanel.setStyle("dialoglayout");
    }

    @Override
    public void onDetach()
    {
        release();
        // The content is released along with the dialog before the parent's detach runs.
        content.release();

        super.onDetach();
    }

    @Override
    public final void clampToScreen()
    {
        // A pinned panel skips these shifts; e.g. width 300 at x 600 on an 800-wide screen moves
        // to x 500.
        if (!minimizedPanel.pinned)
        {
            if (width + x > Game.screen.getWidth())
            {
                setPosition(Game.screen.getWidth() - width, y);
            }

            if (y + height > Game.screen.getHeight())
            {
                setPosition(x, Game.screen.getHeight() - height);
            }
        }

        super.clampToScreen();
    }

    public final void setMinimized(boolean min, boolean showButton)
    {
        if (min)
        {
            clearFocus();

            savedX = x;
            savedY = y;
            savedState = windowState;

            // State 1 is set only after the old state is saved, so a restore can return to it.
            setWindowState(1);
        } else
        {
            if (titleButton != null)
            {
                titleButton.clickState.pressed = false;
            }

            int newX = 0;
            int newY = 0;

            // A saved position beyond the current screen size is replaced by centring; e.g. screen
            // width 800 and dialog width 200 give newX 300.
            if (savedX > Game.screen.getWidth() || savedY > Game.screen.getHeight())
            {
                newX = Game.screen.getWidth() / 2 - width / 2;
                newY = Game.screen.getHeight() / 2 - height / 2;
            } else
            {
                newX = savedX;
                newY = savedY;
            }
            setPosition(newX, newY);

            // A saved state of 0 keeps the current state.
            if (savedState != 0)
            {
                setWindowState(savedState);
            }
        }

        // On mobile, a restored active dialog is brought to front; in every other case it is
        // removed from the window list.
        if (Game.isMobile)
        {
            if (!min && active)
            {
                Canvas.instance.bringToFront(this);
            } else
            {
                Canvas.instance.windows.remove(this, true);
            }
        }

        if (frame != null)
        {
            frame.setVisible(!min);
        }
        minimizedPanel.setVisible(min);
        titleButton.setVisible(showButton);
        if (min)
        {
            removeChild(content);
        } else
        {
            Node node;
            // The content is re-added at the end only when it has no parent, so it is never added
            // twice.
            if ((node = content).parent == null)
            {
                addChild(getChildCount(), node);
            }
        }

        invalidate();
        if (min)
        {
            setStyle(minimizedStyle);
        } else
        {
            setStyle(normalStyle);
        }
        // The style is set before pack, so the new sizes come from that style.
        pack();
    }
}
