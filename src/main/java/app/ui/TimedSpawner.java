/*
 * Draws a one-off animated sprite once a delay has passed since construction, measured on the
 * ClockState clock. The first draw after the delay creates the sprite from the first atlas frame
 * and builds the frame track. Later draws turn the sprite to the camera, advance progress by the
 * frame delta and show the matching keyframe. isFinished reports done once progress runs past the
 * last frame.
 */
package app.ui;

public final class TimedSpawner extends RenderEffect {
    public final long startTime;
    public final int delay;
    public PlayerController sprite;
    public AnimationFrames track;
    public float progress;

    public TimedSpawner(int delay) {
        this.startTime = ClockState.getCurrentTime();
        this.delay = delay;
    }

    @Override
    public final void draw(RenderList list, RenderContext2 context, SceneCamera camera, float x, float y, float z) {
        if(ClockState.currentTime - this.startTime < this.delay) {
            return;
        } else {
            PlayerController current = this.sprite;
            AnimationFrames animation = this.track;
            // The draw that creates the sprite does not advance progress, so animation starts from
            // frame 0 on the next draw.
            if(current != null) {
                this.sprite.faceCamera(camera.yaw, camera.pitch);
                this.progress += Config3.current.deltaTime;
                this.sprite.texture.setSource((TrackSource)animation.getKeyFrame(this.progress));
                list.submit(this.sprite, context);
            } else {
                TrackSource[] frames;
                this.sprite = PlayerController.of((frames = AtlasRegistry.get().getFrames((byte) 2, 46))[0]);
                this.sprite.setPosition(x, y + 0.05F, z + 0.05F);
                this.sprite.setScale(0.012F);
                this.sprite.faceCamera(camera.yaw, camera.pitch);
                this.sprite.setStyle(BaseScreen2.style);
                list.submit(this.sprite, context);
                if(this.track == null) {
                    this.track = new AnimationFrames(0.125F, frames);
                    this.track.playMode = PlayMode.NORMAL;
                }

            }
        }
    }

    @Override
    public final boolean isFinished() {
        AnimationFrames track;
        if((track = this.track) == null) {
            return false;
        } else {
            // Example: four frames at 0.125 each and a progress of 0.5 give index 4, which is past
            // last index 3, so the effect is finished.
            int frameIndex = (int)(this.progress / track.frameDuration);
            return track.frames.length - 1 < frameIndex;
        }
    }
}
