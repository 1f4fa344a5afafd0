/*
 * Bar meter drawn from 16-pixel blocks in rows of eight. While drawing, the current level moves
 * one unit toward the target level for each 250 units of ClockState.currentTime. Each step sends
 * upValue or downValue on the channel through Game.signals when that value is positive. setRange
 * sets both values and selects channel 1. Blocks below the current level use the lower sprite and
 * the rest up to maxLevel use the upper sprite; a negative level is drawn as overflow blocks
 * instead.
 */
package app.ui;

public final class SignalMeter extends Node {
   public int maxLevel;
   public final Portrait lowerBars;
   public final Portrait overflowBars;
   public final Portrait upperBars;
   public byte channel;
   public short upValue;
   public short downValue;
   public int currentLevel;
   public int targetLevel;
   /**
    * It advances in fixed 250-unit steps rather than jumping to now, so one draw can catch up
    * several missed steps.
    */
   public long lastTickTime;

   public SignalMeter() {
      this(0);
   }

   /**
    * level becomes maxLevel, the number of block positions drawn even when empty; sheet sprites 1,
    * 3 and 4 are used for the lower, overflow and upper blocks.
    */
   public SignalMeter(int level) {
      this.maxLevel = 0;
      this.currentLevel = 0;
      this.targetLevel = 0;
      this.lastTickTime = 0L;
      Portrait lower = new Portrait(this);
      this.lowerBars = lower;
      Portrait overflow = new Portrait(this);
      this.overflowBars = overflow;
      Portrait upper = new Portrait(this);
      this.upperBars = upper;
      this.channel = 0;
      this.upValue = 0;
      this.downValue = 0;
      this.maxLevel = level;
      SpriteSheet sheet = SpriteSheet.sheet;
      Sprite[] frames = new Sprite[1];
      frames[0] = sheet.getSprite(1);
      lower.setFrames(frames);
      frames = new Sprite[1];
      frames[0] = sheet.getSprite(3);
      overflow.setFrames(frames);
      Sprite[] upperFrames = new Sprite[1];
      upperFrames[0] = sheet.getSprite(4);
      upper.setFrames(upperFrames);
      lower.setSize(16, 16);
      overflow.setSize(16, 16);
      upper.setSize(16, 16);
   }

   public final SignalMeter setRange(short upValue, short downValue) {
      this.channel = 1;
      this.upValue = upValue;
      this.downValue = downValue;
      return this;
   }

   @Override
   public final void draw(Graphics canvas) {
      super.draw(canvas);
      if(this.targetLevel != this.currentLevel) {
         long now = ClockState.currentTime;

         // move one step towards the target every 250 time units
         while(this.lastTickTime + 250L < now && this.targetLevel != this.currentLevel) {
            // Rising steps use upValue and falling steps downValue. E.g. current 2, target 5,
            // lastTickTime 0 and now 800 give three steps, leaving current at 5 and lastTickTime
            // at 750.
            int v = this.targetLevel > this.currentLevel ? this.upValue : this.downValue;
            if(v > 0) {
               Game.signals.sendLevel(this.channel, (short)v);
            }

            this.currentLevel += this.targetLevel > this.currentLevel?1:-1;
            this.lastTickTime += 250L;
         }
      }

      int blocks = 0;

      int i;
      // A level of zero or more draws max(currentLevel, maxLevel) blocks, and a negative level
      // draws none here. E.g. current 3 and max 5 give lower blocks 0 to 2 and upper blocks 3 and
      // 4.
      for(i = this.currentLevel; blocks < i || blocks < this.maxLevel && i >= 0; ++blocks) {
         int y = 0;
         int x = blocks * 16;
         // Block index 8 wraps to x 0 on a second row 16 pixels down.
         if(blocks > 7) {
            x -= 128;
            y = 16;
         }

         if(blocks >= i) {
            this.upperBars.drawAt(x, y);
            this.upperBars.render();
         } else {
            this.lowerBars.drawAt(x, y);
            this.lowerBars.render();
         }
      }

      // a negative level is drawn as overflow blocks
      blocks = 0 - i;

      // Overflow rows hold seven blocks, so index 7 wraps to x 0 at y 16; e.g. level -2 draws two
      // overflow blocks.
      for(i = 0; i < blocks; ++i) {
         int y = 0;
         int x = i * 16;
         if(i > 6) {
            x -= 112;
            y = 16;
         }

         this.overflowBars.drawAt(x, y);
         this.overflowBars.render();
      }

   }
}
