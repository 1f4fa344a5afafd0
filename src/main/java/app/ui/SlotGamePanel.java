/*
 * Runs a three-reel slot machine panel. Bet, spin and stop keys change a phase value and a bet
 * level of up to three lines, while updateFrame scrolls each reel whose stopped flag is false on
 * every frame. Once reelPositions holds a stop index per reel, each spin press stops one reel from
 * the left, and stopping the last reel scores the paylines. A win makes the result frame blink,
 * and endRound then moves the win into credits one unit at a time. The key handler and updateFrame
 * both lock on reelOffsets.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public final class SlotGamePanel extends Panel implements Tickable {
    public final Core controller;
    public final Filter2 sceneGroup;
    public final Container baseFrame;
    public final Container resultFrame;
    public final Container[] counterDigits;
    public final Container[] scoreDigits;
    /**
     * Bet level: each accepted BET press raises it by one up to 3, and it decides how many
     * paylines are scored.
     */
    public byte spinCount = 0;
    /**
     * Win still to be paid into credits; endRound lowers it by one on each paying call.
     */
    public short pendingWin = 0;
    /**
     * One row of symbol containers per reel, built in strip order, so a row index is also an index
     * into Reels.strips.
     */
    public final Container[][] reelStrips = new Container[3][];
    /**
     * Vertical scroll offset of each reel in pixels; stopping a reel sets it so the chosen symbol
     * sits on the centre line.
     */
    public final int[] reelOffsets;
    /**
     * updateFrame scrolls a reel only while its flag is false; all start true, so nothing moves
     * before the first spin.
     */
    public final boolean[] reelStopped;
    /**
     * Time of the last win-frame toggle in milliseconds, compared with the clock in updateFrame.
     */
    public long lastBlink;
    /**
     * Stop index per reel; a spin start clears it, and the stop branch does nothing while it is
     * null.
     */
    public byte[] reelPositions;
    /**
     * 0 idle, 1 reels spinning, 2 win blinking, 3 paying a win into credits.
     */
    public byte phase;

    /**
     * Creates the reel symbols, the base frame, the hidden result frame and two four-digit
     * readouts, and adds them all to sceneGroup.
     */
    public SlotGamePanel(Core controller) {
        this.reelOffsets = new int[]{-750, -750, -750};
        this.reelStopped = new boolean[]{true, true, true};
        this.reelPositions = null;
        this.phase = 0;
        this.controller = controller;
        this.addListener(new ControlListener(this, controller));
        this.setTint(new Tint(this, new Color2((byte)-1, (byte)-1, (byte)-1, (byte)-1)));
        this.setStyle("base-frame");
        this.setLabel(Strings.get(1935));
        this.sceneGroup = new Filter2();

        for(int i = 0; i < this.reelStrips.length; ++i) {
            this.reelStrips[i] = new Container[Reels.strips[i].length];

            for(int j = 0; j < Reels.strips[i].length; ++j) {
                this.reelStrips[i][j] = new Container(64, 64);
                this.reelStrips[i][j].getAppearance().setImage(Theme.instance().sprite(Reels.strips[i][j]));
                this.reelStrips[i][j].getAppearance().setSize(64, 64);
                this.sceneGroup.add(this.reelStrips[i][j]);
            }
        }

        this.spinCount = 0;
        this.baseFrame = new Container(425, 300);
        this.baseFrame.getAppearance().setFrame(Theme.instance().spinFrame(this.spinCount));
        this.baseFrame.getAppearance().setOffset(-52, -52);
        this.baseFrame.getAppearance().setSize(512, 512);
        this.sceneGroup.add(this.baseFrame);
        this.resultFrame = new Container(425, 300);
        this.resultFrame.getAppearance().setFrame(Theme.instance().winFrame(false, false, false, false, false));
        this.resultFrame.getAppearance().setOffset(-52, -52);
        this.resultFrame.getAppearance().setSize(512, 512);
        this.resultFrame.setVisible(false);
        this.sceneGroup.add(this.resultFrame);
        this.counterDigits = new Container[4];

        for(int j = 0; j < this.counterDigits.length; ++j) {
            this.counterDigits[j] = new Container(48, 48);
            this.counterDigits[j].getAppearance().setSize(16, 32);
            this.sceneGroup.add(this.counterDigits[j]);
        }

        this.scoreDigits = new Container[4];

        for(int j = 0; j < this.scoreDigits.length; ++j) {
            this.scoreDigits[j] = new Container(48, 48);
            // Score digits start blank; updateScoreDisplay fills them once a win exists.
            this.scoreDigits[j].getAppearance().setImage(Theme.instance().blankFrame());
            this.scoreDigits[j].getAppearance().setSize(16, 32);
            this.sceneGroup.add(this.scoreDigits[j]);
        }

        // updateCounter reads Game.session.profile, so the session and its profile must exist
        // before this panel is built.
        this.updateCounter();
        this.add(this.sceneGroup);
    }

    /**
     * Returns true when a bet or spin key is handled; the exit key and other keys end with false.
     * With settings disabled, the parent handles the event.
     */
    @Override
    public final boolean onKeyEvent(InputEvent evt) {
        if (!Game.settings.enabled) {
            return super.onKeyEvent(evt);
        } else {
            // Only pressed events with a valid code are handled; anything else returns false.
            if (KeyUtil.isValid(evt.code) && evt.isPressed()) {
                int k = evt.key;
                int i;
                if (GameSettings.matches(k, Key.BET)) {
                    // Bets are accepted only while idle and below three lines; credits must be at
                    // least the new bet level, and one credit is taken per press. For example,
                    // with a bet of 2 and 2 credits, the test 3 <= 2 fails and the press is
                    // refused.
                    if (this.phase == 0 && this.spinCount <= 2) {
                        PlayerData p = Game.session.profile;
                        if (this.spinCount + 1 <= p.credits) {
                            ++this.spinCount;
                            --p.credits;
                            Game.sound.play((byte)0, (short)88);
                            if (this.spinCount > 3) {
                                this.spinCount = 3;
                                if (this.phase == 0) {
                                    this.phase = 1;
                                    this.reelPositions = null;

                                    for(i = 0; i < this.reelStrips.length; ++i) {
                                        this.reelStopped[i] = false;
                                    }

                                    Game.session.fireEvent(Event2.ROUND, this.spinCount, (short)0);
                                }
                            }

                            this.updateCounter();
                        }
                    }

                    // Outside idle the frame is left alone; while idle it shows the new bet level.
                    if (this.phase != 0) {
                        return true;
                    }

                    this.baseFrame.sprite.setFrame(Theme.instance().spinFrame(this.spinCount));
                    return true;
                }

                if (GameSettings.matches(k, Key.EXIT)) {
                    // Exit works only with no bet placed and no spin running; it unlocks the
                    // controller and reports round -1.
                    if (this.spinCount == 0 && this.phase == 0) {
                        this.controller.setLocked(false);
                        Game.session.fireEvent(Event2.ROUND, (byte)-1, (short)0);
                    }
                } else {
                    if (GameSettings.matches(k, Key.SPIN)) {
                        // A spin starts only when idle with at least one line bet. Clearing the
                        // stopped flags lets updateFrame scroll the reels, and clearing the
                        // positions makes the stop branch wait for new ones.
                        if (this.phase == 0 && this.spinCount > 0) {
                            if (this.phase == 0) {
                                this.phase = 1;
                                this.reelPositions = null;

                                for(i = 0; i < this.reelStrips.length; ++i) {
                                    this.reelStopped[i] = false;
                                }

                                Game.session.fireEvent(Event2.ROUND, this.spinCount, (short)0);
                            }

                            return true;
                        }

                        // Each press while spinning stops the leftmost reel still moving and
                        // returns; presses before positions are set are absorbed with true.
                        if (this.reelPositions != null && this.phase == 1) {
                            for(i = 0; i < this.reelStrips.length; ++i) {
                                if (!this.reelStopped[i]) {
                                    synchronized(this.reelOffsets) {
                                        // Puts the chosen symbol on the centre line: with stop p,
                                        // its y is posY+188+48p+24-48(p+1)-7, which is posY+157
                                        // for every p; for example, p=5 gives offset -264.
                                        this.reelOffsets[i] = 24 - (this.reelPositions[i] + 1) * 48;
                                    }

                                    this.reelStopped[i] = true;
                                    Game.sound.play((byte)0, (short)24);
                                    // Stopping the last reel scores the round from the final stop
                                    // positions.
                                    if (i == this.reelStrips.length - 1) {
                                        List<Byte> winList = new ArrayList<>();
                                        byte spinCt = this.spinCount;
                                        byte[] positions = this.reelPositions;
                                        // symbols above, on and below the centre line of each reel
                                        byte[][] grid = new byte[3][3];

                                        // Rows wrap around the strip: at stop 0 the row above is
                                        // the strip's last symbol, and at the last stop the row
                                        // below is symbol 0.
                                        for(int j = 0; j < 3; ++j) {
                                            if (positions[j] == 0) {
                                                grid[j][0] = Reels.strips[j][Reels.strips[j].length - 1];
                                            } else {
                                                grid[j][0] = Reels.strips[j][positions[j] - 1];
                                            }

                                            grid[j][1] = Reels.strips[j][positions[j]];
                                            if (positions[j] == Reels.strips[j].length - 1) {
                                                grid[j][2] = Reels.strips[j][0];
                                            } else {
                                                grid[j][2] = Reels.strips[j][positions[j] + 1];
                                            }
                                        }

                                        // The lines scored grow with the bet: 1 scores the centre
                                        // row, 2 adds the top and bottom rows, and 3 adds both
                                        // diagonals, so bet 3 checks five lines. winList records
                                        // which line ids 0 to 4 paid, for the win overlay. Each +=
                                        // narrows the sum back to short.
                                        short winAmount = 0;
                                        short lineWin;
                                        if (spinCt > 0) {
                                            lineWin = Reels.evaluateLine(grid[0][1], grid[1][1], grid[2][1]);
                                            winAmount += lineWin;
                                            if (lineWin > 0) {
                                                winList.add((byte)0);
                                            }
                                        }

                                        if (spinCt > 1) {
                                            lineWin = Reels.evaluateLine(grid[0][0], grid[1][0], grid[2][0]);
                                            winAmount += lineWin;
                                            if (lineWin > 0) {
                                                winList.add((byte)1);
                                            }

                                            lineWin = Reels.evaluateLine(grid[0][2], grid[1][2], grid[2][2]);
                                            winAmount += lineWin;
                                            if (lineWin > 0) {
                                                winList.add((byte)2);
                                            }
                                        }

                                        if (spinCt > 2) {
                                            lineWin = Reels.evaluateLine(grid[0][0], grid[1][1], grid[2][2]);
                                            winAmount += lineWin;
                                            if (lineWin > 0) {
                                                winList.add((byte)3);
                                            }

                                            lineWin = Reels.evaluateLine(grid[0][2], grid[1][1], grid[2][0]);
                                            winAmount += lineWin;
                                            if (lineWin > 0) {
                                                winList.add((byte)4);
                                            }
                                        }

                                        // A win resets the bet, shows the payout digits and the
                                        // line overlay, and hands over to SpinTask with a 2.5
                                        // delay; no win ends the round at once.
                                        if (winAmount > 0) {
                                            this.phase = 2;
                                            Game.sound.playAt((byte)0, (short)269);
                                            this.pendingWin = winAmount;
                                            this.updateScoreDisplay();
                                            this.spinCount = 0;
                                            this.baseFrame.sprite.setFrame(Theme.instance().spinFrame(this.spinCount));
                                            boolean showLine0 = winList.contains((byte)0);
                                            boolean showLine1 = winList.contains((byte)1);
                                            boolean showLine2 = winList.contains((byte)2);
                                            boolean showDiagA = winList.contains((byte)3);
                                            boolean showDiagB = winList.contains((byte)4);
                                            this.resultFrame.sprite.setFrame(Theme.instance().winFrame(showLine0, showLine1, showLine2, showDiagA, showDiagB));
                                            this.resultFrame.setVisible(true);
                                            SpinTask handle = new SpinTask(this);
                                            TaskScheduler.getInstance().schedule(handle, 2.5F);
                                        } else {
                                            this.endRound();
                                        }
                                    }

                                    // Repositions only this reel. At stop 0, row 20 is drawn one
                                    // slot above row 0, and at stop 20, row 0 is drawn one slot
                                    // below row 20, so both neighbours of the centre symbol stay
                                    // visible.
                                    for(int rowIdx = 0; rowIdx < this.reelStrips[i].length; ++rowIdx) {
                                        int displayRow;
                                        if (rowIdx == 20 && this.reelPositions[i] == 0) {
                                            displayRow = -1;
                                        } else if (rowIdx == 0 && this.reelPositions[i] == 20) {
                                            displayRow = 21;
                                        } else {
                                            displayRow = rowIdx;
                                        }

                                        this.reelStrips[i][rowIdx].setPosition(this.posX + 140 + i * 80 - 10, this.posY + 188 + displayRow * 48 + this.reelOffsets[i] - 7);
                                        // A row is shown only if its top lies 50 to 240 pixels
                                        // below the panel top; the centre row at 157 and its
                                        // neighbours at 109 and 205 fall inside.
                                        if (this.reelStrips[i][rowIdx].posY - this.posY >= 50 && this.reelStrips[i][rowIdx].posY - this.posY <= 240) {
                                            this.reelStrips[i][rowIdx].setVisible(true);
                                        } else {
                                            this.reelStrips[i][rowIdx].setVisible(false);
                                        }
                                    }

                                    return true;
                                }
                            }
                        }

                        return true;
                    }

                    if (k == 66 && this.spinCount == 3) {
                        this.spinCount = -1;
                    }
                }
            }

            return false;
        }
    }

    /**
     * Each call with a win left moves one unit into credits, refreshes both readouts and schedules
     * StopTask with a 0.02 delay. When nothing is left, it returns to idle, resets the bet and
     * restores the base frame. A win of 3 needs three paying calls before a fourth call resets the
     * panel.
     */
    public final void endRound() {
        if (this.pendingWin > 0) {
            this.phase = 3;
            this.resultFrame.setVisible(true);
            PlayerData p = Game.session.profile;
            ++p.credits;
            // The cap matches the four digits of the credit readout.
            if (p.credits > 9999) {
                p.credits = 9999;
            }

            --this.pendingWin;
            this.updateCounter();
            this.updateScoreDisplay();
            StopTask handle = new StopTask(this);
            TaskScheduler.getInstance().schedule(handle, 0.02F);
        } else {
            this.phase = 0;
            this.spinCount = 0;
            if (this.resultFrame.visible) {
                this.resultFrame.setVisible(false);
            }

            if (!this.baseFrame.visible) {
                this.baseFrame.setVisible(true);
            }

            this.baseFrame.sprite.setFrame(Theme.instance().spinFrame(this.spinCount));
        }
    }

    /**
     * Runs once per frame. During a win display it swaps the result and base frames at most every
     * 250 ms, so they blink alternately, then advances each reel still moving.
     */
    @Override
    public final void updateFrame(Graphics g) {
        if (this.phase == 2 && System.currentTimeMillis() - this.lastBlink > 250L && this.resultFrame != null) {
            this.resultFrame.setVisible(!this.resultFrame.visible);
            this.baseFrame.setVisible(!this.resultFrame.visible);
            this.lastBlink = System.currentTimeMillis();
        }

        // Same lock as the stop branch, so an offset written when a reel stops cannot interleave
        // with this increment.
        synchronized(this.reelOffsets) {
            for(int i = 0; i < this.reelStrips.length; ++i) {
                if (!this.reelStopped[i]) {
                    // scroll the spinning reel and wrap it back to the top
                    int offset = this.reelOffsets[i] += 16;
                    // A reel moves 16 pixels per frame; once the offset passes 0 it jumps back to
                    // -980, so -4 becomes 12 and is then reset.
                    if (offset > 0) {
                        this.reelOffsets[i] = -980;
                    }

                    this.layoutReel(i);
                }
            }
        }

        super.updateFrame(g);
    }

    /**
     * Fixes the panel at 483x327. It places both frames, the two readouts with digits 14 pixels
     * apart (credits from x+164, win from x+260) and all three reels relative to the panel origin.
     */
    @Override
    public final void onLayout() {
        this.setSize(483, 327);
        this.sceneGroup.arrange();
        if (this.baseFrame != null) {
            this.baseFrame.setPosition(this.posX + 54, this.posY + 57);
        }

        if (this.resultFrame != null) {
            this.resultFrame.setPosition(this.posX + 54, this.posY + 57);
        }

        int lblY;
        for(lblY = 0; lblY < 4; ++lblY) {
            this.counterDigits[lblY].setPosition(this.posX + 174 + lblY * 14 - 10, this.posY + 49);
        }

        for(lblY = 0; lblY < 4; ++lblY) {
            this.scoreDigits[lblY].setPosition(this.posX + 270 + lblY * 14 - 10, this.posY + 49);
        }

        this.layoutReel(0);
        this.layoutReel(1);
        this.layoutReel(2);
        super.onLayout();
    }

    /**
     * Places rows 48 pixels apart from the reel's offset at x = posX+130+80*reelIndex, with no
     * wrap handling; visibility uses the same 50 to 240 window as the stop branch.
     */
    public final void layoutReel(int reelIndex) {
        for(int rowIdx = 0; rowIdx < this.reelStrips[reelIndex].length; ++rowIdx) {
            this.reelStrips[reelIndex][rowIdx].setPosition(this.posX + 140 + reelIndex * 80 - 10, this.posY + 188 + rowIdx * 48 + this.reelOffsets[reelIndex] - 7);
            if (this.reelStrips[reelIndex][rowIdx].posY - this.posY >= 50 && this.reelStrips[reelIndex][rowIdx].posY - this.posY <= 240) {
                this.reelStrips[reelIndex][rowIdx].setVisible(true);
            } else {
                this.reelStrips[reelIndex][rowIdx].setVisible(false);
            }
        }

    }

    /**
     * Shows the profile's credits on four digit sprites, capped at 9999, by taking off thousands,
     * hundreds and tens in turn; for example, 1234 gives 1, 2, 3, 4 and 42 gives 0, 0, 4, 2.
     */
    public final void updateCounter() {
        short displayCredits = Game.session.profile.credits;
        if (displayCredits > 9999) {
            displayCredits = 9999;
        }

        int thousands = displayCredits / 1000;
        displayCredits -= thousands * 1000;
        int hundreds = displayCredits / 100;
        displayCredits -= hundreds * 100;
        int tens = displayCredits / 10;
        displayCredits -= tens * 10;
        this.counterDigits[0].sprite.setImage(Theme.instance().digits[thousands]);
        this.counterDigits[1].sprite.setImage(Theme.instance().digits[hundreds]);
        this.counterDigits[2].sprite.setImage(Theme.instance().digits[tens]);
        this.counterDigits[3].sprite.setImage(Theme.instance().digits[displayCredits]);
    }

    /**
     * Splits pendingWin into digits the same way but with no cap; for example, 507 shows 0, 5, 0,
     * 7.
     */
    public final void updateScoreDisplay() {
        int thousands = this.pendingWin / 1000;
        short displayScore = (short)(this.pendingWin - thousands * 1000);
        int hundreds = displayScore / 100;
        displayScore -= hundreds * 100;
        int tens = displayScore / 10;
        displayScore -= tens * 10;
        this.scoreDigits[0].sprite.setImage(Theme.instance().digits[thousands]);
        this.scoreDigits[1].sprite.setImage(Theme.instance().digits[hundreds]);
        this.scoreDigits[2].sprite.setImage(Theme.instance().digits[tens]);
        this.scoreDigits[3].sprite.setImage(Theme.instance().digits[displayScore]);
    }
}
