/*
 * Shows a column of 16 by 16 counter icons whose count eases toward a target. Each paint moves the
 * shown count one step for each 250 ms of ClockState.currentTime since the last step, and plays a
 * sound on upward steps. It then draws one icon per shown unit.
 */
package app.ui;

public final class AnimatedCounter extends Node {
    public final Portrait renderer;
    public int shown = 0;
    public int target = 0;
    public long lastStepTime = 0L;

    public AnimatedCounter() {
        this.renderer = new Portrait(this);
        this.renderer.setSprite(Assets.counterIcon.get());
        this.renderer.setSize(16, 16);
        this.target = RandomUtil.nextInt(4);
    }

    @Override
    public final void paint(final Graphics graphics) {
        super.paint(graphics);
        if (this.target != this.shown) {
            final long currentTime = ClockState.currentTime;
            // Step one unit toward the target every 250 ms.
            while (this.lastStepTime + 250L < currentTime && this.target != this.shown) {
                if (this.target > this.shown) {
                    Game.audio.playSound((byte)1, (short)91);
                }
                this.shown += ((this.target > this.shown) ? 1 : -1);
                this.lastStepTime += 250L;
            }
        }

        // Icons stack downward from posY: shown = 3 draws at posY, posY + 16 and posY + 32.
        for (int i = 0; i < this.shown; ++i) {
            this.renderer.setPosition(posX, i * 16 + posY);
            this.renderer.draw();
        }
    }
}
