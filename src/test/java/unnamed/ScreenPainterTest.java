package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/** Fills, regions with and without a flip, the number strip and the fade. */
public class ScreenPainterTest {

   private Image screen;

   private ScreenPainter painter() {
      screen = Image.createImage(60, 60);
      return Emulator.painter(screen);
   }

   /** A picture of w x h whose column i has the colour colors[i * colors.length / w]. */
   private static Picture picture(int w, int h, int[] colors) {
      Emulator.app();
      Picture pic = new Picture("0.png");
      pic.image = Image.createImage(w, h);
      pic.width = w;
      pic.height = h;
      Graphics g = pic.image.getGraphics();
      for (int i = 0; i < w; ++i) {
         g.setColor(colors[i * colors.length / w]);
         g.fillRect(i, 0, 1, h);
      }
      return pic;
   }

   private int rgb(int x, int y) {
      return Emulator.rgb(screen, x, y);
   }

   @Test
   public void fills() {
      ScreenPainter painter = painter();
      painter.fillRect(0x00ff00, 10, 10, 5, 5);
      assertEquals(0x00ff00, rgb(14, 14));
      // A 5-wide fill from x 10 covers columns 10 to 14 only.
      assertEquals(0x000000, rgb(15, 14));
      // MicroEmulator's mutable images keep drawRGB's colour without its alpha
      painter.fillTinted(30, 30, 4, 6, 0x80ff0000);
      assertEquals(0xff0000, rgb(30, 30));
      assertEquals(0xff0000, rgb(33, 35)); // every row
      assertEquals(0x000000, rgb(33, 36));
      assertEquals(0x000000, rgb(34, 35));
   }

   @Test
   public void regionsWithAndWithoutAFlip() throws Exception {
      // Each of the four colours takes two columns: red 0-1, green 2-3, blue 4-5, white 6-7.
      Picture pic = picture(8, 4, new int[] { 0xff0000, 0x00ff00, 0x0000ff, 0xffffff });
      ScreenPainter painter = painter();
      painter.setClip(1, 2, 50, 50);
      // its middle half, 4 x 2, centred on (20, 20)
      painter.drawRegion(pic, 2, 1, 4, 2, 0, 20, 20, Graphics.HCENTER | Graphics.VCENTER);
      assertEquals(0x00ff00, rgb(18, 19));
      assertEquals(0x0000ff, rgb(21, 20));
      assertEquals(0x000000, rgb(22, 20));
      assertEquals(0x000000, rgb(20, 21));
      // The clip must be unchanged after drawRegion.
      assertEquals(1, painter.getClipX());
      assertEquals(50, painter.getClipHeight());
      // Transform 2 is the MIDP mirror, so blue now comes first, at x 40-43, y 40-41.
      painter.drawRegion(pic, 2, 1, 4, 2, 2, 40, 40, Graphics.TOP | Graphics.LEFT); // mirrored
      assertEquals(0x0000ff, rgb(40, 40));
      assertEquals(0x00ff00, rgb(43, 41));
      assertEquals(0x000000, rgb(44, 40));
   }

   @Test
   public void drawNumberTakesGlyphsFromTheStripAndLeavesGapsForOtherCharacters() {
      int[] glyphs = new int[12];
      for (int i = 0; i < 12; ++i) {
         // Distinct colours, so each glyph can be told apart on screen.
         glyphs[i] = 0x101010 * (i + 1);
      }
      // Glyph index is the character minus '/'; 24 pixels across 12 glyphs makes each 2 wide.
      Picture strip = picture(24, 3, glyphs); // glyphs of 2 x 3: '/' is 0, '0' is 1, ':' is 11
      ScreenPainter painter = painter();
      // Three slots of 2 end at (30, 30): '0' at x 24, the gap for 'a' at 26, ':' at 28, rows 27
      // to 29.
      painter.drawNumber("0a:", 30, 30, Graphics.RIGHT | Graphics.BOTTOM, strip);
      assertEquals(glyphs[1], rgb(24, 27));
      assertEquals(0x000000, rgb(26, 27));
      assertEquals(glyphs[11], rgb(29, 29));
      assertEquals(0x000000, rgb(30, 29));
      assertEquals(0x000000, rgb(29, 30));
      assertEquals(240, painter.getClipWidth());
   }

   @Test
   public void fadeStepsOncePerHundredUnits() {
      // the colour that drawFade hands to drawRGB: its alpha is what a phone blends with
      final int[] color = new int[1];
      ScreenPainter painter = new ScreenPainter();
      // Stands in for a screen and only records the first colour drawRGB is handed.
      painter.setGraphics(new Graphics() {
         public void drawRGB(int[] rgb, int offset, int scan, int x, int y, int w, int h, boolean alpha) {
            color[0] = rgb[offset];
         }
      });
      // Fade state is static, shared by every painter.
      ScreenPainter.setRgb(0x123456);
      ScreenPainter.startFade();
      ScreenPainter.setFadeStep(0x555555);
      ScreenPainter.updateFade(0);
      painter.drawFade(0, 0, 10, 10);
      assertEquals(0xff123456, color[0]); // level 0: opaque
      // 150 steps once; the later 50 starts again from nothing and does not reach 100.
      ScreenPainter.updateFade(150);      // one step; the 50 left over is dropped
      ScreenPainter.updateFade(50);
      painter.drawFade(0, 0, 10, 10);
      assertEquals(0xaa123456, color[0]); // alpha 255 - 0x55
      assertFalse(ScreenPainter.isFadeDone());
      ScreenPainter.updateFade(100);
      ScreenPainter.updateFade(100);
      // Three steps of 0x555555 reach 0xffffff.
      assertTrue(ScreenPainter.isFadeDone());
      painter.drawFade(0, 0, 10, 10);
      assertEquals(0x00123456, color[0]); // level 0xffffff: clear
   }
}
