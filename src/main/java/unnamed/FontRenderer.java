/*
 * Draws text in one Font onto a ScreenPainter, optionally with a one-pixel outline made of four
 * offset copies. drawParagraph and drawBlock measure the text and, when it is wider than the given
 * width, wrap it with splitLines into index ranges drawn one getSpacing step apart through
 * drawAligned; otherwise they draw it as a single line. drawParagraph clips to its box and
 * restores the previous clip afterwards, while drawBlock does not clip and returns the height it
 * used.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class FontRenderer {

   private int fontHeight;

   /**
    * Extra pixels between lines; getSpacing adds it to the font height, so a 12-pixel font gives
    * 14-pixel lines.
    */
   private int padding;

   public Font font = null;

   public FontRenderer(Font font) {
	   super();
	   if (null == font) {
		   this.font = Font.getDefaultFont();
	   } else {
		   this.font = font;
	   }
	   this.padding = 2;
	   // The height is cached here, so assigning the public font field later does not change line
	   // spacing.
	   this.fontHeight = this.font.getHeight();
   }

   public final int charWidth(char c) {
      return this.font.charWidth(c);
   }

   public final int getSpacing() {
      return this.padding + this.fontHeight;
   }

   private int stringWidth(String text) {
      return this.font != null ? this.font.stringWidth(text) : 0;
   }

   /** outlineColor 为 -1 时不绘制描边 */
   public final void drawAligned(ScreenPainter g, String text, int x, int y, int align, int color, int outlineColor) {
      int drawX = x;
      int drawY = y;
      int hAnchor = Graphics.LEFT;
      int vAnchor = Graphics.TOP;
      if ((align & Graphics.HCENTER) != 0) {
         hAnchor = Graphics.HCENTER;
      } else if ((align & Graphics.RIGHT) != 0) {
         hAnchor = Graphics.RIGHT;
      }

      // Vertical centring moves y up by half the font height and anchors at TOP: y 100 with a
      // 12-pixel font draws from 94. Flags other than VCENTER and BOTTOM fall through to TOP.
      if ((align & Graphics.VCENTER) != 0) {
         vAnchor = Graphics.TOP;
         drawY -= this.fontHeight >> 1;
      } else if ((align & Graphics.BOTTOM) != 0) {
         vAnchor = Graphics.BOTTOM;
      }

      g.setFont(this);
      // The four offset copies are drawn before the main text so the main colour ends up on top.
      if (outlineColor != -1) {
         g.setColor(outlineColor);
         g.drawString(text, drawX - 1, drawY, hAnchor | vAnchor);
         g.drawString(text, drawX + 1, drawY, hAnchor | vAnchor);
         g.drawString(text, drawX, drawY - 1, hAnchor | vAnchor);
         g.drawString(text, drawX, drawY + 1, hAnchor | vAnchor);
      }

      g.setColor(color);
      g.drawString(text, drawX, drawY, hAnchor | vAnchor);
   }

   public final void drawParagraph(ScreenPainter g, String text, int x, int y, int width, int height, int align, int color, int outlineColor) {
      // The caller's clip is saved here and restored at the end, since both branches narrow it to
      // the box.
      int clipX = g.getClipX();
      int clipY = g.getClipY();
      int clipWidth = g.getClipWidth();
      int clipHeight = g.getClipHeight();
      int drawX = x;
      int drawY = y;
      int anchor = Graphics.LEFT;
      int textWidth = this.stringWidth(text);
      if (textWidth > width) {
         int[][] lines = this.splitLines(text, width);
         int lineCount = lines.length;
         int totalHeight = lineCount * this.getSpacing();
         if ((align & Graphics.RIGHT) != 0) {
            anchor = Graphics.RIGHT;
            drawX += width;
         } else if ((align & Graphics.HCENTER) != 0) {
            anchor = Graphics.HCENTER;
            drawX += width >> 1;
         }

         if ((align & Graphics.BOTTOM) != 0) {
            // Bottom and centre alignment place the whole block of wrapped lines inside the box;
            // lines that fall outside are cut by the clip rather than dropped.
            drawY = y + height - totalHeight;
         } else if ((align & Graphics.VCENTER) != 0) {
            drawY = y + (height >> 1) - (totalHeight >> 1);
         }

         g.setClip(x, y, width, height);

         for (int i = 0; i < lineCount; ++i) {
            this.drawAligned(g, text.substring(lines[i][0], lines[i][1]), drawX, drawY + i * this.getSpacing(), anchor | Graphics.TOP, color, outlineColor);
         }
      } else {
         g.setClip(x, y, width, height);
         if ((align & Graphics.RIGHT) != 0) {
            drawX += width;
         } else if ((align & Graphics.HCENTER) != 0) {
            drawX += width >> 1;
         }

         if ((align & Graphics.BOTTOM) != 0) {
            drawY += height;
         } else if ((align & Graphics.VCENTER) != 0) {
            drawY += height >> 1;
         }

         // The single-line path passes the caller's align flags straight through, so drawAligned
         // centres vertically on the middle of the box.
         this.drawAligned(g, text, drawX, drawY, align, color, outlineColor);
      }

      g.setClip(clipX, clipY, clipWidth, clipHeight);
   }

   /** 返回绘制的总高度 */
   public final int drawBlock(ScreenPainter g, String text, int x, int y, int width, int align, int color, int outlineColor) {
      int anchor = Graphics.LEFT;
      int textWidth = this.stringWidth(text);
      if (textWidth > width) {
         int[][] lines = this.splitLines(text, width);
         int lineCount = lines.length;
         int totalHeight = lineCount * this.getSpacing();
         if ((align & Graphics.RIGHT) != 0) {
            anchor = Graphics.RIGHT;
            x += width;
         } else if ((align & Graphics.HCENTER) != 0) {
            anchor = Graphics.HCENTER;
            x += width >> 1;
         }

         // Here y is a reference point rather than the top of a box: BOTTOM puts the text above it
         // and VCENTER centres the text on it.
         if ((align & Graphics.BOTTOM) != 0) {
            y -= totalHeight;
         } else if ((align & Graphics.VCENTER) != 0) {
            y -= totalHeight >> 1;
         }

         for (int i = 0; i < lineCount; ++i) {
            this.drawAligned(g, text.substring(lines[i][0], lines[i][1]), x, y + i * this.getSpacing(), anchor | Graphics.TOP, color, outlineColor);
         }

         return totalHeight;
      } else {
         if ((align & Graphics.RIGHT) != 0) {
            anchor = Graphics.RIGHT;
            x += width;
         } else if ((align & Graphics.HCENTER) != 0) {
            anchor = Graphics.HCENTER;
            x += width >> 1;
         }

         if ((align & Graphics.BOTTOM) != 0) {
            y -= this.getSpacing();
         } else if ((align & Graphics.VCENTER) != 0) {
            y -= this.getSpacing() >> 1;
         }

         this.drawAligned(g, text, x, y, anchor | Graphics.TOP, color, outlineColor);
         return this.getSpacing();
      }
   }

   /** 每行为 {起始, 结束, 长度} */
   private int[][] splitLines(String text, int maxWidth) {
      Vector lineList = new Vector();
      int lineStart = 0;
      int lineWidth = 0;
      int length = text.length();
      int index = 0;

      while (index <= length) {
         boolean lineEnd = false;
         char c = '\n';
         // index == length is treated as a final newline so the last line is emitted; text ending
         // in a newline therefore also yields an empty last line, and empty text yields one empty
         // line.
         if (index < length) {
            c = text.charAt(index);
         }

         if (c == '\n') {
            lineEnd = true;
         } else if (lineWidth + this.charWidth(c) >= maxWidth && index > lineStart) {
            lineEnd = true;
         } else {
            lineWidth += this.charWidth(c);
         }

         if (lineEnd) {
            int lineEndIndex = index;
            if (c == '\n') {
               ++index;
            }

            int[] line = new int[]{lineStart, lineEndIndex, lineEndIndex - lineStart};
            lineList.addElement(line);
            // For a newline, index has already moved past it, so the break character belongs to
            // neither line.
            lineStart = index;
            lineWidth = 0;
            // 换行的字符留给下一行重新判断
            continue;
         }

         ++index;
      }

      int size = lineList.size();
      int[][] lines = new int[size][3];

      for (int i = 0; i < size; ++i) {
         lines[i] = (int[]) lineList.elementAt(i);
      }

      return lines;
   }
}
