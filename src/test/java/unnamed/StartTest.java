/*
 * Starts the game the way the splash does, then checks that MainCanvas becomes current, reaches
 * ready and paints the loading screen.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import main.TYApp;

import org.junit.Test;

/** Behind the splash: xConst then xCont show MainCanvas, which loads and sets ready. */
public class StartTest {

   @Test
   public void startShowsTheLoadingScreenAndSetsReady() throws Exception {
      TYApp app = Emulator.app();
      // Other tests set ready, so it is cleared first.
      MainCanvas.ready = false;
      app.xConst();
      app.xCont();
      Display display = Display.getDisplay(app);
      // Polls for up to 100 x 100 ms, about 10 seconds.
      for (int i = 0; i < 100 && !(MainCanvas.ready && display.getCurrent() != null); ++i) {
         Thread.sleep(100);
      }
      assertTrue(MainCanvas.ready);
      MainCanvas canvas = (MainCanvas) display.getCurrent();

      Image screen = Image.createImage(240, 320);
      // paint is called directly on an image, bypassing the display.
      canvas.paint(screen.getGraphics());
      assertEquals(0x808080, Emulator.rgb(screen, 5, 5));     // the background
      assertEquals(0xffffff, Emulator.rgb(screen, 197, 150)); // the last egg
   }
}
