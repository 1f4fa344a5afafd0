/*
 * Builds a textured quad whose 28-float vertex array holds four corners of seven floats each: x,
 * y, z, backdrop color, tint, u and v. The factories and clone fill that array through setRegion,
 * setTint and the size fields, and set alpha blending. layoutVertices writes centered corner
 * positions from size and clears dirty. updateVertices then transforms those positions in place
 * and sets dirty, so it must follow a fresh layoutVertices each time or the transforms compound.
 * advance moves the clip clock and swaps the region; updateUvs copies the frame's texture
 * coordinates into the corners.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL30;

import java.util.HashMap;

/**
 * A sprite with UV animation capability.
 */
public final class AnimatedSprite extends SpriteBase {

    /**
     * A color to apply to the mesh.
     */
    public final Color tint = new Color(1f, 1f, 1f, 1f);

    /**
     * The animation to use.
     */
    public AnimationClip animation;

    /**
     * Table of animations.
     */
    public HashMap animations;

    /**
     * Speed modifier for the animation.
     */
    public float speed = 1f;

    /**
     * Time elapsed for the animation.
     */
    public float elapsed;

    /**
     * Sets the shared clip's play mode to LOOP, so every holder of that clip is affected, and
     * starts on the key frame at time 0.
     */
    public static AnimatedSprite ofAnimation(AnimationClip animation) {
        final AnimatedSprite sprite = new AnimatedSprite();
        sprite.vertices = new float[28];
        sprite.animation = animation;
        animation.playMode = PlayMode.LOOP;
        sprite.setRegion((AtlasFrame) animation.getKeyFrame(0f));
        sprite.state.blendSrc = GL30.GL_SRC_ALPHA;
        sprite.state.blendDst = GL30.GL_ONE_MINUS_SRC_ALPHA;
        sprite.size.x = sprite.state.frame.width;
        sprite.size.y = sprite.state.frame.height;
        sprite.setEpsilon(0.01f);
        sprite.setTint(1, 1, 1, 1);
        return sprite;
    }

    /**
     * Builds a static sprite: animation stays null, so advance returns at once until an animation
     * is assigned.
     */
    public static AnimatedSprite ofRegion(AtlasFrame region) {
        final AnimatedSprite sprite = new AnimatedSprite();
        sprite.vertices = new float[28];
        sprite.setRegion(region);
        sprite.state.blendSrc = GL30.GL_SRC_ALPHA;
        sprite.state.blendDst = GL30.GL_ONE_MINUS_SRC_ALPHA;
        sprite.size.x = region.width;
        sprite.size.y = region.height;
        sprite.setEpsilon(0.01f);
        sprite.setTint(1, 1, 1, 1);
        return sprite;
    }

    /**
     * The table is created lazily; a repeated key replaces the earlier clip.
     */
    public void putAnimation(String key, AnimationClip animation) {
        if (animations == null) {
            animations = new HashMap();
        }
        animations.put(key, animation);
    }

    /**
     * Needs putAnimation to have run first, since animations starts null. An unknown key leaves
     * the current clip and time untouched. The shown frame changes only on the next advance, and
     * the clip's play mode is not changed here.
     */
    public void switchAnimation(String key) {
        if (animations.containsKey(key)) {
            animation = (AnimationClip) animations.get(key);
            elapsed = 0f;
        }
    }

    public void setTint(float r, float g, float b, float a) {
        tint.set(r, g, b, a);
        // Packs the color as ABGR bytes into one int, then turns its bits into a float. For r=1,
        // g=0.5, b=0, a=1 the bytes are 255, 127 (127.5 truncated), 0, 255, giving 0xFF007FFF.
        final float color = FloatBits.toFloat((int) (a * 255f) << 24
                | (int) (b * 255f) << 16
                | (int) (g * 255f) << 8
                | (int) (r * 255f));
        // Slot 4 of each seven-float corner holds the tint.
        vertices[4] = color;
        vertices[11] = color;
        vertices[18] = color;
        vertices[25] = color;
    }

    public void setBackdropColor(float r, float g, float b, float a) {
        backdropColor.set(r, g, b, a);
        final float color = FloatBits.toFloat((int) (a * 255f) << 24
                | (int) (b * 255f) << 16
                | (int) (g * 255f) << 8
                | (int) (r * 255f));
        // Slot 3 of each corner holds the backdrop color, packed the same way as the tint.
        vertices[3] = color;
        vertices[10] = color;
        vertices[17] = color;
        vertices[24] = color;
    }

    /**
     * Scales each corner, rotates it by the rotation quaternion (q * v * q^-1)
     * and moves it by the position.
     */
    @Override
    public void updateVertices() {
        // The scale factor comes from the scale field, not from size, which layoutVertices already
        // used for the corner offsets.
        final Dimensions size = scale;
        float x;
        float y;
        float z;
        float w;

        // Each corner computes q*v first, keeping the scalar part in w, then multiplies by the
        // conjugate. With the identity rotation (w=1, x=y=z=0), w becomes 0 and the corner comes
        // back unchanged.
        x = (vertices[0] + 0.0f) * size.x;
        y = (vertices[1] + 0.0f) * size.y;
        z = vertices[2];
        vertices[0] = rotation.w * x + rotation.y * z - rotation.z * y;
        vertices[1] = rotation.z * x + rotation.w * y - rotation.x * z;
        vertices[2] = rotation.x * y + rotation.w * z - rotation.y * x;
        w = -rotation.x * x - rotation.y * y - rotation.z * z;
        // Conjugates the shared rotation for the second product and then back again, so rotation
        // is left as it was.
        rotation.conjugate();
        x = vertices[0];
        y = vertices[1];
        z = vertices[2];
        vertices[0] = y * rotation.z + (x * rotation.w + w * rotation.x) - z * rotation.y;
        vertices[1] = z * rotation.x + (y * rotation.w + w * rotation.y) - x * rotation.z;
        vertices[2] = x * rotation.y + (z * rotation.w + w * rotation.z) - y * rotation.x;
        rotation.conjugate();
        // The translation comes last, so the corner is scaled and rotated about the sprite's
        // center before it is moved.
        vertices[0] += position.x;
        vertices[1] += position.y;
        vertices[2] += position.z;

        x = (vertices[7] + 0.0f) * size.x;
        y = (vertices[8] + 0.0f) * size.y;
        z = vertices[9];
        vertices[7] = rotation.w * x + rotation.y * z - rotation.z * y;
        vertices[8] = rotation.z * x + rotation.w * y - rotation.x * z;
        vertices[9] = rotation.x * y + rotation.w * z - rotation.y * x;
        w = -rotation.x * x - rotation.y * y - rotation.z * z;
        rotation.conjugate();
        x = vertices[7];
        y = vertices[8];
        z = vertices[9];
        vertices[7] = y * rotation.z + (x * rotation.w + w * rotation.x) - z * rotation.y;
        vertices[8] = z * rotation.x + (y * rotation.w + w * rotation.y) - x * rotation.z;
        vertices[9] = x * rotation.y + (z * rotation.w + w * rotation.z) - y * rotation.x;
        rotation.conjugate();
        vertices[7] += position.x;
        vertices[8] += position.y;
        vertices[9] += position.z;

        x = (vertices[14] + 0.0f) * size.x;
        y = (vertices[15] + 0.0f) * size.y;
        z = vertices[16];
        vertices[14] = rotation.w * x + rotation.y * z - rotation.z * y;
        vertices[15] = rotation.z * x + rotation.w * y - rotation.x * z;
        vertices[16] = rotation.x * y + rotation.w * z - rotation.y * x;
        w = -rotation.x * x - rotation.y * y - rotation.z * z;
        rotation.conjugate();
        x = vertices[14];
        y = vertices[15];
        z = vertices[16];
        vertices[14] = y * rotation.z + (x * rotation.w + w * rotation.x) - z * rotation.y;
        vertices[15] = z * rotation.x + (y * rotation.w + w * rotation.y) - x * rotation.z;
        vertices[16] = x * rotation.y + (z * rotation.w + w * rotation.z) - y * rotation.x;
        rotation.conjugate();
        vertices[14] += position.x;
        vertices[15] += position.y;
        vertices[16] += position.z;

        x = (vertices[21] + 0.0f) * size.x;
        y = (vertices[22] + 0.0f) * size.y;
        z = vertices[23];
        vertices[21] = rotation.w * x + rotation.y * z - rotation.z * y;
        vertices[22] = rotation.z * x + rotation.w * y - rotation.x * z;
        vertices[23] = rotation.x * y + rotation.w * z - rotation.y * x;
        w = -rotation.x * x - rotation.y * y - rotation.z * z;
        rotation.conjugate();
        x = vertices[21];
        y = vertices[22];
        z = vertices[23];
        vertices[21] = y * rotation.z + (x * rotation.w + w * rotation.x) - z * rotation.y;
        vertices[22] = z * rotation.x + (y * rotation.w + w * rotation.y) - x * rotation.z;
        vertices[23] = x * rotation.y + (z * rotation.w + w * rotation.z) - y * rotation.x;
        rotation.conjugate();
        vertices[21] += position.x;
        vertices[22] += position.y;
        vertices[23] += position.z;

        dirty = true;
    }

    @Override
    public void layoutVertices() {
        // Centers the quad on the origin with +y up. Size 32×16 gives left -16, right 16, top 8
        // and bottom -8; the corner order is top-left, top-right, bottom-left, bottom-right.
        final float left = -size.x / 2.0f;
        final float right = left + size.x;
        final float top = size.y / 2.0f;
        final float bottom = top - size.y;
        vertices[0] = left;
        vertices[1] = top;
        vertices[2] = 0.0f;
        vertices[7] = right;
        vertices[8] = top;
        vertices[9] = 0.0f;
        vertices[14] = left;
        vertices[15] = bottom;
        vertices[16] = 0.0f;
        vertices[21] = right;
        vertices[22] = bottom;
        vertices[23] = 0.0f;
        dirty = false;
    }

    @Override
    public void updateUvs() {
        final AtlasFrame frame = state.frame;
        // The corners follow the layoutVertices order, so v1 goes to the top edge and v2 to the
        // bottom edge.
        vertices[5] = frame.u1;
        vertices[6] = frame.v1;
        vertices[12] = frame.u2;
        vertices[13] = frame.v1;
        vertices[19] = frame.u1;
        vertices[20] = frame.v2;
        vertices[26] = frame.u2;
        vertices[27] = frame.v2;
    }

    public void advance() {
        if (animation == null) {
            return;
        }
        // Speed scales the frame delta: 0 freezes the clip and a negative value runs time
        // backward. The frame picked depends on the clip's play mode.
        elapsed += Engine.clock.delta * speed;
        setRegion((AtlasFrame) animation.getKeyFrame(elapsed));
    }

    @Override
    public Object clone() {
        // The copy takes position, the clip and the current frame, but its size comes from the
        // frame, not from this sprite. Its tint is reset to white, and speed, elapsed and the
        // animation table start at their defaults.
        final AnimatedSprite sprite = new AnimatedSprite();
        sprite.vertices = new float[28];
        tmpVector.set(this.tmpVector);
        sprite.position.set(this.position);
        sprite.animation = this.animation;
        sprite.setRegion(this.state.frame);
        sprite.state.blendSrc = GL30.GL_SRC_ALPHA;
        sprite.state.blendDst = GL30.GL_ONE_MINUS_SRC_ALPHA;
        sprite.size.x = this.state.frame.width;
        sprite.size.y = this.state.frame.height;
        sprite.setEpsilon(0.01f);
        sprite.setTint(1, 1, 1, 1);
        return sprite;
    }
}
