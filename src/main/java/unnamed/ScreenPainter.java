/*
 * Wraps one MIDP Graphics target with helpers for clipped drawing, numbers drawn from a digit
 * strip, and a screen fade. Callers attach a Graphics through setGraphics and detach it with
 * releaseGraphics. The drawing methods use that field directly, and drawFade alone checks it for
 * null. The clip-based methods change the clip and then restore or reset it. Fade state is static
 * and shared by all instances: startFade, setRgb and setFadeStep configure it, updateFade advances
 * it with elapsed time, and drawFade paints the current level as translucent 44-pixel tiles.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ScreenPainter
{
    // 当前绘图层
    public Graphics graphics = null;

    // 渐入渐出相关参数
    private static boolean fading = false;
    /**
     * Fade progress from 0 to 0xffffff; updateFade clamps it to that range, while drawFade reads
     * only its low byte.
     */
    private static int fadeLevel;
    /**
     * Fade color, ORed under the computed alpha byte in drawFade, so any top-byte bits it carries
     * combine with that alpha.
     */
    private static int rgb;
    /**
     * Its sign picks the direction: positive counts fadeLevel up and negative counts it down.
     * startFade sets it to 1.
     */
    private static int fadeDirection;
    private static int fadeStep;
    /**
     * Milliseconds gathered since the last fade tick; it is reset to 0 on each tick, so any
     * surplus over 100 is dropped.
     */
    private static int fadeTimer = 0;
    /**
     * One 44 by 44 tile of ARGB pixels reused by drawFade; it is refilled only when the fade color
     * changes.
     */
    private static final int[] buffer = new int[44 * 44];

    // 设置Graphics对象
    public final void setGraphics(Graphics g)
    {
        // A Graphics is kept only when none is held, so a new target takes effect only after
        // releaseGraphics.
        if (null == graphics && null != g)
        {
            graphics = g;
        }
    }

    // 释放对当前图形对象的引用
    public final void releaseGraphics()
    {
        graphics = null;
    }

    // 绘制矩形背景
    public final void fillRect(int c, int x, int y, int w, int h)
    {
        graphics.setColor(c);
        graphics.fillRect(x, y, w, h);
    }

    // 设置绘图剪切区域
    public final void setClip(int x, int y, int w, int h)
    {
        graphics.setClip(x, y, w, h);
    }

    // 重置绘图剪切区域
    public final void resetClip()
    {
        // Uses a fixed full-screen clip of 240 by 320 pixels, whatever the actual Graphics size.
        setClip(0, 0, 240, 320);
    }

    // 取得图形剪切区域X坐标
    public final int getClipX()
    {
        return graphics.getClipX();
    }

    // 取得图形剪切区域Y坐标
    public final int getClipY()
    {
        return graphics.getClipY();
    }

    // 取得剪切区域宽度
    public final int getClipWidth()
    {
        return graphics.getClipWidth();
    }

    // 取得剪切区域高度
    public final int getClipHeight()
    {
        return graphics.getClipHeight();
    }

    // 绘制图像原图
    public final void drawImage(Picture pic, int x, int y, int anchor) throws Exception
    {
        if (null != pic)
        {
            graphics.drawImage(pic.image, x, y, anchor);
        }
    }

    // 绘制指定文字到屏幕
    public final void drawString(String text, int x, int y, int anchor)
    {
        graphics.drawString(text, x, y, anchor);
    }

    // 填充色块
    public final void fillTinted(int x, int y, int w, int h, int c)
    {
        int[] row = new int[w];
        for (int i = 0; i < row.length; ++i)
        {
            row[i] = c;
        }
        // One row of w pixels is enough: with a scan length of 0, drawRGB reads that same row for
        // each of the h rows, and the alpha in the top byte of c is applied because processAlpha
        // is true.
        graphics.drawRGB(row, 0, 0, x, y, w, h, true);
    }

    // 绘制图像（支持锚点）
    public final void drawAnchored(Picture pic, int xStart, int yStart, int w, int h,
            int x, int y, int anchor) throws Exception
    {
        // The current clip is saved because setClip below replaces it rather than intersecting
        // with it; it is restored at the end.
        int x0 = getClipX(), y0 = getClipY(), w0 = getClipWidth(), h0 = getClipHeight();
        // Anchors are resolved to a top-left corner by hand; for example w=20, h=10 with
        // HCENTER|VCENTER at (100,50) gives a corner of (90,45).
        if ((anchor & Graphics.RIGHT) == Graphics.RIGHT)
        {
            x -= w;
        }
        else if ((anchor & Graphics.HCENTER) == Graphics.HCENTER)
        {
            x -= (w >> 1);
        }
        if ((anchor & Graphics.BOTTOM) == Graphics.BOTTOM)
        {
            y -= h;
        }
        else if ((anchor & Graphics.VCENTER) == Graphics.VCENTER)
        {
            y -= (h >> 1);
        }
        setClip(x, y, w, h);
        // Shifting by xStart and yStart places the wanted region inside the clip.
        drawImage(pic, x - xStart, y - yStart, Graphics.TOP | Graphics.LEFT);
        setClip(x0, y0, w0, h0);
    }

    // 绘制图像区域
    public final void drawRegion(Picture pic, int xStart, int yStart, int w, int h, int transform,
        int x, int y, int anchor) throws Exception
    {
        // An untransformed region goes through the clip path; any other transform goes to
        // Graphics.drawRegion with the original anchor.
        if (transform == 0) // 无变换
        {
            drawAnchored(pic, xStart, yStart, w, h, x, y, anchor);
        }
        else
        {
            graphics.drawRegion(pic.image, xStart, yStart, w, h, transform, x, y, anchor);
        }
    }

    // 设置画笔的颜色
    public final void setColor(int c)
    {
        graphics.setColor(c);
    }

    // 设置绘图字体
    public final void setFont(FontRenderer font)
    {
        graphics.setFont(font.font);
    }

    // 在屏幕中绘制数字
    public final void drawNumber(String num, int x, int y, int anchor, Picture pic)
    {
        if (num == null)
        {
            return;
        }

        int len = num.length();
        // The picture is a horizontal strip of 12 equal glyph cells, so each character is
        // pic.width / 12 wide and the full image height tall.
        int rw = pic.width / 12, rh = pic.height;
        if ((anchor & Graphics.BOTTOM) == Graphics.BOTTOM) // 底部对齐
        {
            y -= rh;
        }
        else if ((anchor & Graphics.VCENTER) == Graphics.VCENTER) // 垂直居中
        {
            y -= rh / 2;
        }

        // Horizontal alignment uses the whole string width; with rw=8 and 3 characters, HCENTER
        // shifts x left by 12 and RIGHT shifts it by 24.
        if ((anchor & Graphics.HCENTER) == Graphics.HCENTER) // 水平居中
        {
            x -= rw * len / 2;
        }
        else if ((anchor & Graphics.RIGHT) == Graphics.RIGHT) // 右对齐
        {
            x -= (rw * len);
        }

        int glyph = 0;
        char ch = 0;
        for (int i = 0; i < len; ++i) // 逐字显示
        {
            ch = num.charAt(i);
            glyph = -1;
            // Characters '/' through ':' map to cells 0 to 11, so '0' is cell 1 and '9' is cell
            // 10. Any other character is skipped but still takes its slot, which leaves a gap.
            if (ch >= '/' && ch <= ':')
            {
                glyph = ch - '/';
            }
            if (glyph >= 0)
            {
                setClip(x + i * rw, y, rw, rh); // 剪切目标区域
                try
                {
                    // The whole strip is shifted left by glyph cells so the wanted cell lands in
                    // the clip; for '5', glyph is 6 and the strip moves left by 6*rw.
                    drawImage(pic, x + i * rw - glyph * rw, y, Graphics.TOP | Graphics.LEFT); // 绘制相应的数字
                }
                catch (Exception e) {}
            }
        }
        // The clip is reset to full screen, not restored to its previous value.
        resetClip();
    }

    // 镜像图形区域
    public static int flipIndex(int dir, boolean xFlip, boolean yFlip)
    {
        // Indices 0 to 3 act like two bits: xFlip toggles bit 1 (0↔2, 1↔3), yFlip toggles bit 0
        // (0↔1, 2↔3), and both flags toggle both bits (0↔3, 1↔2). With no flip any value passes
        // through unchanged; with a flip, values outside 0 to 3 become 0.
        if (!xFlip && !yFlip)
        {
            return dir;
        }

        if (xFlip && !yFlip)
        {
            switch (dir)
            {
                case 0:
                    dir = 2;
                    break;
                case 1:
                    dir = 3;
                    break;
                case 2:
                    dir = 0;
                    break;
                case 3:
                    dir = 1;
                    break;
                default:
                    dir = 0;
                    break;
            }
        }
        else if (!xFlip && yFlip)
        {
            switch (dir)
            {
                case 0:
                    dir = 1;
                    break;
                case 1:
                    dir = 0;
                    break;
                case 2:
                    dir = 3;
                    break;
                case 3:
                    dir = 2;
                    break;
                default:
                    dir = 0;
                    break;
            }
        }
        else
        {
            switch (dir)
            {
                case 0:
                    dir = 3;
                    break;
                case 1:
                    dir = 2;
                    break;
                case 2:
                    dir = 1;
                    break;
                case 3:
                    dir = 0;
                    break;
                default:
                    dir = 0;
                    break;
            }
        }

        return dir;
    }

    // 渐入渐出
    public static void startFade()
    {
        // The fade step is not reset, so setFadeStep must be called before updates can change the
        // level.
        fadeLevel = 0x0;
        fadeDirection = 1;
        fading = true;
    }

    public static boolean isFadeDone()
    {
        // The fade counts as done once the level reaches the end for its direction: 0xffffff when
        // rising, 0 when falling.
        if ((fadeDirection > 0 && fadeLevel >= 0xffffff) ||
            (fadeDirection < 0 && fadeLevel <= 0))
        {
            return true;
        }
        return false;
    }

    public static void setRgb(int color)
    {
        rgb = color;
    }

    public static void setFadeStep(int step)
    {
        fadeStep = step;
    }

    public static void updateFade(int deltaTime)
    {
        if (fading)
        {
            fadeTimer += deltaTime;

            // Elapsed time accumulates to 100 ms before a tick, so the level advances at most once
            // per call. For example, with step 0x111111 a rising fade reaches 0xffffff after 15
            // ticks.
            if (fadeTimer >= 100)
            {
                fadeLevel += (fadeDirection * fadeStep);
                fadeTimer = 0;
                // The level is clamped at each end so isFadeDone and drawFade see exact bounds.
                // fading stays true, so later calls keep running the timer.
                if (fadeDirection > 0 && fadeLevel >= 0xffffff)
                {
                    fadeLevel = 0xffffff;
                    return;
                }
                if (fadeDirection < 0 && fadeLevel <= 0)
                {
                    fadeLevel = 0;
                }
            }
        }
    }

    public final void drawFade(int x, int y, int width, int height)
    {
        if (graphics == null)
        {
            return;
        }
        // Alpha comes from the low byte of fadeLevel: level 0 gives alpha 255 (opaque), and the
        // low byte 0xff of 0xffffff gives alpha 0.
        int color = (255 - (fadeLevel & 255)) << 24 | rgb; // 颜色
        System.out.println(color);
        // Checking only the first pixel is enough because the loop always fills the whole buffer
        // with one color.
        if (color != buffer[0])
        {
            for (int i = 0, len = buffer.length; i < len; ++i)
            {
                buffer[i] = color;
            }
        }
        int endX = x + width; // 结束坐标
        int endY = y + height; // 结束坐标

        // Tiles step every 44 pixels up to and including the end coordinates, so the covered area
        // can reach up to one tile past x+width and y+height.
        for (int i = x; i <= endX; i += 44)
        {
            for (int j = y; j <= endY; j += 44)
            {
                graphics.drawRGB(buffer, 0, 44, i, j, 44, 44, true);
            }
        }
    }
}
