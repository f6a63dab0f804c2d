package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/** Both modes load from resources; a frame draws in place, with and without flips. */
public class SpriteSetTest {

   @Test
   public void embeddedImagesAndFrameLookups() {
      Emulator.app();
      SpriteSet set = new SpriteSet();
      set.load("/loading.ad", null);
      // With no pictures passed, the set uses its own embedded images.
      assertEquals(0, set.mode);
      assertEquals(9, set.getFrameCount(0));
      // An unknown animation gives -1 rather than throwing.
      assertEquals(-1, set.getFrameCount(1));
      assertEquals(8, set.getFrame(0, 8));
      // Frame 9 is past the last of nine, so the answer is -1.
      assertEquals(-1, set.getFrame(0, 9));
      assertEquals(-1, set.getFrame(1, 0));
   }

   @Test
   public void callersPictureDrawsWithFlips() {
      Emulator.app();
      // the egg's sprite 0 has its origin at (-8, -16) and shows the whole 16 x 16 picture;
      // here the picture is red on its left half, blue on its right
      Picture pic = new Picture("0.png");
      pic.image = Image.createImage(16, 16);
      Graphics g = pic.image.getGraphics();
      g.setColor(0xff0000);
      g.fillRect(0, 0, 8, 16);
      g.setColor(0x0000ff);
      g.fillRect(8, 0, 8, 16);
      SpriteSet set = new SpriteSet();
      set.load("/loadingegg.ad", new Picture[] { pic });
      assertEquals(1, set.mode);

      Image screen = Image.createImage(100, 100);
      // Origin (-8, -16) from (50, 50) covers x 42-57, y 34-49: red to x 49, blue from 50.
      set.draw(Emulator.painter(screen), 0, 0, 50, 50, false, false);
      assertEquals(0xff0000, Emulator.rgb(screen, 43, 35));
      assertEquals(0x0000ff, Emulator.rgb(screen, 57, 49));
      assertEquals(0x000000, Emulator.rgb(screen, 50, 51));

      screen = Image.createImage(100, 100);
      // Flipping both ways swaps the halves and moves the picture below y 50, to rows 50-65.
      set.draw(Emulator.painter(screen), 0, 0, 50, 50, true, true);
      assertEquals(0x0000ff, Emulator.rgb(screen, 43, 51));
      assertEquals(0xff0000, Emulator.rgb(screen, 57, 65));
      assertEquals(0x000000, Emulator.rgb(screen, 50, 49));
   }
}
