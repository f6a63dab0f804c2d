package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The eggs hop one after another. */
public class LoadingScreenTest {

   private Image screen;

   /** An egg at rest covers y 153 under its centre; a hopping one has risen off it. */
   private boolean resting(LoadingScreen loading, int egg) {
      ScreenPainter painter = Emulator.painter(screen);
      loading.render(painter, 200);
      // Egg centres are 22 pixels apart: egg 0 at x 43, egg 1 at 65.
      return Emulator.rgb(screen, 43 + 22 * egg, 153) == 0xffffff;
   }

   @Test
   public void updateMovesToTheNextEggWhenTheCurrentOneFinishes() {
      Emulator.app();
      screen = Image.createImage(240, 320);
      LoadingScreen loading = new LoadingScreen(null);
      assertTrue(resting(loading, 0));
      loading.update(100);
      assertFalse(resting(loading, 0));
      assertTrue(resting(loading, 1));
      // With the first 100 this makes 400 ms, four frames of 100 ms each.
      loading.update(300); // egg 0's four frames are over
      assertTrue(resting(loading, 0));
      loading.update(100);
      assertFalse(resting(loading, 1));
      assertTrue(resting(loading, 0));
   }
}
