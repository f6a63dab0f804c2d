/*
 * Shows the loading screen and drives it from a background loop that measures the elapsed
 * milliseconds, advances the loading screen, raises progress toward 200 and repaints. One
 * ScreenPainter is bound to the frame's Graphics only while paint runs. start must be called to
 * begin the loop, which never exits.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game canvas: shows the loading screen until loading is complete, then sets ready.
 */
public final class MainCanvas
   extends Canvas
   implements Runnable {

   /** 加载完成，SoundPlayer 此后才会播放 */
   public static boolean ready = false;

   private ScreenPainter painter = null;

   private LoadingScreen loading = null;

   /** 加载进度 0-200 */
   private int progress = 0;

   public MainCanvas() {
      super();
      this.setFullScreenMode(true);
      this.painter = new ScreenPainter();
      this.loading = new LoadingScreen(this);
   }

   public final void start() {
      new Thread(this).start();
   }

   protected void paint(Graphics g) {
      this.painter.setGraphics(g);
      this.painter.fillRect(0x000000, 0, 0, this.getWidth(), this.getHeight());
      this.loading.render(this.painter, this.progress);
      this.painter.releaseGraphics();
   }

   public void run() {
      long last = SysUtil.currentTime();
      while (true) {
         long now = SysUtil.currentTime();
         int elapsed = (int) (now - last);
         last = now;
         this.loading.update(elapsed);
         if (this.progress < 200) {
            // Adds one unit per 10 ms and drops the remainder on each pass: about 50 ms per pass
            // gives 5, so 200 is reached after roughly 40 passes.
            this.progress = Math.min(200, this.progress + elapsed / 10);
            // ready turns true on the pass that reaches 200 and is not written again.
            ready = this.progress == 200;
         }
         this.repaint();
         this.serviceRepaints();
         SysUtil.sleep(50);
      }
   }
}
