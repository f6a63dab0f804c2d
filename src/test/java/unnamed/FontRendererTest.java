/*
 * Draws text into a fresh 100 x 100 black image and checks the result by counting pixels of a
 * colour, so it tests where ink lands rather than exact glyphs.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** Aligned text with its outline, a wrapped paragraph in its box, a block's height. */
public class FontRendererTest {

   private Image screen;

   /**
    * Each call replaces the image that count reads, so count sees what was drawn through the
    * latest painter.
    */
   private ScreenPainter painter() {
      screen = Image.createImage(100, 100);
      return Emulator.painter(screen);
   }

   /** How many pixels of that colour lie in the rectangle. */
   private int count(int color, int x, int y, int w, int h) {
      int n = 0;
      for (int i = x; i < x + w; ++i) {
         for (int j = y; j < y + h; ++j) {
            n += Emulator.rgb(screen, i, j) == color ? 1 : 0;
         }
      }
      return n;
   }

   @Test
   public void drawAlignedDrawsAnOutlineUnlessItIsMinusOne() {
      FontRenderer font = new FontRenderer(null);
      // Anchor 1 | 2 is HCENTER | VCENTER, which centres the text on (50, 50); the red outline
      // must then show on both halves of the image.
      font.drawAligned(painter(), "HI", 50, 50, 1 | 2, 0xffffff, 0xff0000);
      assertTrue(count(0xffffff, 0, 0, 100, 100) > 0);
      assertTrue(count(0xff0000, 0, 0, 50, 100) > 0 && count(0xff0000, 50, 0, 50, 100) > 0);
      font.drawAligned(painter(), "HI", 50, 50, 1 | 2, 0xffffff, -1);
      assertTrue(count(0xffffff, 0, 0, 100, 100) > 0);
      assertEquals(0, count(0xff0000, 0, 0, 100, 100));
   }

   @Test
   public void drawParagraphWrapsInsideItsBoxAndRestoresTheClip() {
      FontRenderer font = new FontRenderer(null);
      ScreenPainter painter = painter();
      // drawParagraph must hand this clip back unchanged.
      painter.setClip(5, 6, 80, 90);
      font.drawParagraph(painter, "WWWW WWWW WWWW WWWW WWWW WWWW", 20, 10, 40, 3 * font.getSpacing(), 0, 0xffffff, -1);
      assertEquals(5, painter.getClipX());
      assertEquals(6, painter.getClipY());
      assertEquals(80, painter.getClipWidth());
      assertEquals(90, painter.getClipHeight());
      int bottom = 10 + 3 * font.getSpacing();
      // Every white pixel on the image lies inside the box from (20, 10), 40 wide and three line
      // spacings tall.
      assertEquals(count(0xffffff, 0, 0, 100, 100), count(0xffffff, 20, 10, 40, bottom - 10));
      assertTrue(count(0xffffff, 20, 10 + font.getSpacing(), 40, font.getSpacing()) > 0); // a second line
   }

   /**
    * The timeout ends the test instead of letting it hang if wrapping never moves on.
    */
   @Test(timeout = 10000)
   public void drawBlockReturnsTheHeightDrawn() {
      FontRenderer font = new FontRenderer(null);
      // One pixel wider than "MM", so the pair fits on a single line.
      int width = font.font.stringWidth("MM") + 1;
      assertEquals(font.getSpacing(), font.drawBlock(painter(), "MM", 0, 0, width, 0, 0xffffff, -1));
      assertEquals(3 * font.getSpacing(), font.drawBlock(painter(), "MM\nMM\nMM", 0, 0, width, 0, 0xffffff, -1));
      // a box no wider than one letter still takes a letter a line
      assertEquals(2 * font.getSpacing(), font.drawBlock(painter(), "MM", 0, 0, font.charWidth('M'), 0, 0xffffff, -1));
   }
}
