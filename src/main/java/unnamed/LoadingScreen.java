/*
 * A loading display built from one background animation and eight egg animations, each egg set
 * using its own picture named 0.png to 7.png. render picks the background frame from progress and
 * draws every egg in a row, while update advances only the egg at index current and moves on when
 * its animation finishes, so the eggs play one after another in a loop.
 */
package unnamed;

public final class LoadingScreen {

   private SpriteSet background = null;

   private SpriteAnimator backgroundAnim = null;

   private SpriteSet[] eggSprites = null;

   private SpriteAnimator[] eggAnims = null;

   private Picture[] eggFrames = null;
   private int current = 0;

   public LoadingScreen(MainCanvas canvas) {
      this.current = 0;
      this.background = new SpriteSet();
      this.background.load("/loading.ad", null);
      this.backgroundAnim = new SpriteAnimator(this.background);
      this.backgroundAnim.setFrame(0, true, false, false);
      this.eggSprites = new SpriteSet[8];
      this.eggAnims = new SpriteAnimator[8];
      this.eggFrames = new Picture[8];

      for (int i = 0; i < 8; ++i) {
         this.eggFrames[i] = new Picture(i + ".png");
         this.eggSprites[i] = new SpriteSet();
         this.eggSprites[i].load("/loadingegg.ad", new Picture[] { this.eggFrames[i] });
         this.eggAnims[i] = new SpriteAnimator(this.eggSprites[i]);
         this.eggAnims[i].setFrame(0, true, false, false);
      }

   }

   public final void render(ScreenPainter g, int progress) {
      try {
         // progress 130 gives frame 5; values of 225 and above stay at frame 8.
         int frame = progress / 25;
         if (frame > 8) {
            frame = 8;
         }

         this.backgroundAnim.draw(g, 120, 160, 0, frame, false, false);

         for (int i = 0; i < 8; ++i) {
            // Eggs are 22 pixels apart, with x running from 43 for the first to 197 for the last.
            this.eggAnims[i].draw(g, 32 + 22 * i + 11, 155, false, false);
         }

      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void reset() {
      this.current = 0;
      this.backgroundAnim.setFrame(0, true, false, false);

      for (int i = 0; i < 8; ++i) {
         this.eggAnims[i].setFrame(0, true, false, false);
      }

   }

   public final void update(int deltaTime) {
      this.eggAnims[this.current].advance(deltaTime);
      if (this.eggAnims[this.current].isFinished()) {
         this.eggAnims[this.current].setFrame(0, true, false, false);
         ++this.current;
         if (this.current > 7) {
            this.current = 0;
         }
      }

   }
}
