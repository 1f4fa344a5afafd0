/*
 * Keeps a batch of animated cards, each of which first slides to a stop and then steps through
 * sprite frames. reset() must run before update(), because it builds the cards array and sets the
 * tick speed. Each update() call moves or advances the cards whose tick is due and draws every
 * card that is not done.
 */
package app.ui;

public final class CardGroup extends EffectLayer {
  public int speed;

  public Card[] cards;

  public CardGroup(EffectKind state, boolean left) {
    super(state, left);
  }

  @Override
  public final void reset() {
    super.reset();

    // The DENSE kind gets more cards and a shorter tick interval (20 against 35), so its cards
    // move and animate faster.
    int total;
    if (kind == EffectKind.DENSE) {
      total = 40;
      speed = 20;
    } else {
      total = 30;
      speed = 35;
    }
    // The array holds 1.4 times the total: 40 becomes 56 cards and 30 becomes 42.
    cards = new Card[(int) (total * 1.4)];
    for (int i = 0; i < cards.length; i++) {
      cards[i] = new Card(this);
      cards[i].setState(source);
    }
  }

  @Override
  public final void update(Batch2 batch) {
    super.update(batch);

    for (Card card : cards) {
      if (card.done) {
        continue;
      }
      long now = ClockState.currentTime;
      // A card acts only once more than group.speed time units have passed since its last tick, so
      // animation speed does not depend on how often update is called.
      if (card.lastTick + card.group.speed < now) {
        card.lastTick = now;
        // While frameTime is above frameLimit the card is still moving: each tick takes 16 from
        // frameTime and adds 32 to offsetY. Frames advance only after it stops.
        if (card.frameTime > card.frameLimit) {
          card.frameTime -= 16;
          card.offsetY += 32;
        } else {
          EffectKind kind = card.group.kind;
          // The skip kinds step 0, 1, 4, 5 and then finish. The other kinds step 0 through 3 and
          // then finish. setState(false) is called on the last frame, at which point the card
          // stops acting.
          if (kind == EffectKind.SKIP_FRAMES_ALT || kind == EffectKind.SKIP_FRAMES) {
            switch (card.step) {
              case 0:
                card.step = 1;
                break;
              case 1:
                card.step = 4;
                break;
              case 4:
                card.step = 5;
                break;
              case 5:
                card.setState(false);
                break;
            }
          } else {
            switch (card.step) {
              case 0:
              case 1:
              case 2:
                card.step++;
                break;
              case 3:
                card.setState(false);
                break;
              default:
                break;
            }
          }
        }
      }

      CardFrames sprites = CardFrames.getInstance();
      A5 sprite =
          card.step >= 0 && card.step < sprites.frames.length ? sprites.frames[card.step] : null;
      // frameTime is passed as the x coordinate and offsetY as the y coordinate.
      batch.draw(sprite.getImage(), card.frameTime, card.offsetY);
    }
  }
}
