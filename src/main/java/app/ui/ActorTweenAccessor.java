/*
 * Reads and writes animatable properties of an AnimatedSprite for a tween engine, keyed by an
 * integer tween type. getValues copies current values into the caller's array and returns how many
 * slots it filled, and setValues writes values back under the same numbering, so both switches
 * must stay in step. Scale is exposed as a percent: it is multiplied by 100 on read and by 0.01 on
 * write, so a scale of 1.5 tweens as 150. An unknown type trips the assertion and reports zero
 * values.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public final class ActorTweenAccessor implements TweenAccessor {
     /**
      * Fills returnValues from the sprite and returns the count used. The array must hold at least
      * four floats for the color types 8 and 10.
      */
     @Override
     public final int getValues(Object target, int tweenType, float[] returnValues) {
          AnimatedSprite sprite = (AnimatedSprite) target;
          switch (tweenType) {
          case 1: {
               returnValues[0] = sprite.position.x;
               return 1;
          }
          case 2: {
               returnValues[0] = sprite.position.y;
               return 1;
          }
          case 3: {
               returnValues[0] = sprite.position.z;
               return 1;
          }
          // Type 4 covers all three position axes at once, while type 12 covers only x and z.
          case 4: {
               returnValues[0] = sprite.position.x;
               returnValues[1] = sprite.position.y;
               returnValues[2] = sprite.position.z;
               return 3;
          }
          case 5: {
               returnValues[0] = sprite.scale.x * 100.0f;
               return 1;
          }
          case 6: {
               returnValues[0] = sprite.scale.y * 100.0f;
               return 1;
          }
          case 7: {
               returnValues[0] = sprite.scale.x * 100.0f;
               returnValues[1] = sprite.scale.y * 100.0f;
               return 2;
          }
          case 8: {
               Color backdrop = sprite.backdrop;
               returnValues[0] = backdrop.r;
               returnValues[1] = backdrop.g;
               returnValues[2] = backdrop.b;
               returnValues[3] = backdrop.a;
               return 4;
          }
          case 9: {
               returnValues[0] = sprite.backdrop.a;
               return 1;
          }
          case 10: {
               Color tint = sprite.tint;
               returnValues[0] = tint.r;
               returnValues[1] = tint.g;
               returnValues[2] = tint.b;
               returnValues[3] = tint.a;
               return 4;
          }
          case 11: {
               returnValues[0] = sprite.tint.a;
               return 1;
          }
          case 12: {
               returnValues[0] = sprite.position.x;
               returnValues[1] = sprite.position.z;
               return 2;
          }
          case 13: {
               returnValues[0] = sprite.speed;
               return 1;
          }
          default:
               // With assertions disabled, an unknown type yields zero values and writes nothing
               // into the array.
               assert (false);
               return 0;
          }
     }

     /**
      * Writes tween output back to the sprite. Single-axis position cases and all scale cases
      * assign fields directly and then set dirty to false. The combined position, color and alpha
      * cases go through setter methods instead.
      */
     @Override
     public final void setValues(Object target, int tweenType, float[] newValues) {
          AnimatedSprite sprite = (AnimatedSprite) target;
          switch (tweenType) {
          case 1: {
               sprite.position.x = newValues[0];
               sprite.dirty = false;
               break;
          }
          case 2: {
               sprite.position.y = newValues[0];
               sprite.dirty = false;
               break;
          }
          case 3: {
               sprite.position.z = newValues[0];
               sprite.dirty = false;
               break;
          }
          case 4: {
               sprite.setPosition(newValues[0], newValues[1], newValues[2]);
               break;
          }
          case 5: {
               // Undoes the percent scaling, so a tweened 150 becomes a scale of 1.5.
               sprite.scale.x = newValues[0] * 0.01f;
               sprite.dirty = false;
               break;
          }
          case 6: {
               sprite.scale.y = newValues[0] * 0.01f;
               sprite.dirty = false;
               break;
          }
          case 7: {
               sprite.scale.x = newValues[0] * 0.01f;
               sprite.scale.y = newValues[1] * 0.01f;
               sprite.dirty = false;
               break;
          }
          case 8: {
               sprite.setBackdropColor(newValues[0], newValues[1], newValues[2], newValues[3]);
               break;
          }
          case 9: {
               // An alpha-only tween keeps the current backdrop RGB and replaces only the alpha;
               // type 11 does the same for the tint.
               sprite.setBackdropColor(sprite.backdrop.r, sprite.backdrop.g, sprite.backdrop.b, newValues[0]);
               break;
          }
          case 10: {
               sprite.setTint(newValues[0], newValues[1], newValues[2], newValues[3]);
               break;
          }
          case 11: {
               sprite.setTint(sprite.tint.r, sprite.tint.g, sprite.tint.b, newValues[0]);
               break;
          }
          case 12: {
               // Keeps the current y, so only x and z change, matching the two values type 12
               // reads.
               sprite.setPosition(newValues[0], sprite.position.y, newValues[1]);
               break;
          }
          case 13: {
               // Speed is written as the raw value, with no scaling and no change to dirty.
               sprite.speed = newValues[0];
               break;
          }
          default: {
               assert (false);
               break;
          }
          }
     }
}
