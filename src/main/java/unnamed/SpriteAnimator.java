package unnamed;

/**
 * Plays one animation of a SpriteSet over time, one frame every FRAME_TIME milliseconds.
 */
public final class SpriteAnimator {

   private static final int FRAME_TIME = 100;

   private SpriteSet sprites = null;

   private int animation = 0;

   private int frame = 0;

   private int time = 0;

   private boolean loop = false;

   private boolean finished = false;

   public SpriteAnimator(SpriteSet sprites) {
      this.sprites = sprites;
   }

   /**
    * Chooses the animation to play. restart, or another animation, starts it again from frame 0;
    * without loop it stops on its last frame and is then finished. The last flag is not used.
    */
   public final void setFrame(int animation, boolean restart, boolean loop, boolean unused) {
      // Calling this every tick with the same animation and no restart keeps its frame and time
      // running.
      if (restart || animation != this.animation) {
         this.frame = 0;
         this.time = 0;
         this.finished = false;
      }
      this.animation = animation;
      this.loop = loop;
   }

   public final void advance(int deltaTime) {
      this.time += deltaTime;
      // A long delta steps several frames at once; e.g. 350 ms moves three and keeps 50.
      while (this.time >= FRAME_TIME && !this.finished) {
         this.time -= FRAME_TIME;
         if (++this.frame >= this.sprites.getFrameCount(this.animation)) {
            if (this.loop) {
               this.frame = 0;
            } else {
               // Back to the last valid frame, e.g. frame 8 of 9, where it stays.
               --this.frame;
               this.finished = true;
            }
         }
      }
   }

   public final boolean isFinished() {
      return this.finished;
   }

   /**
    * Draws the animation and frame it is given and leaves this animator's own state untouched.
    */
   public final void draw(ScreenPainter g, int x, int y, int animation, int frame, boolean flipX, boolean flipY) {
      this.sprites.draw(g, animation, frame, x, y, flipX, flipY);
   }

   public final void draw(ScreenPainter g, int x, int y, boolean flipX, boolean flipY) {
      this.draw(g, x, y, this.animation, this.frame, flipX, flipY);
   }
}
