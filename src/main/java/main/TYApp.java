package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.MainCanvas;

/**
 * The MIDlet: shows the splash, which then calls xConst and xCont to start the game canvas.
 */
public class TYApp
   extends MIDlet {

   /** 闪屏图片数据（编码后），未随源码提供 */
   public byte[] xBbt;

   private MainCanvas canvas;

   protected void startApp() {
      new SplashCanvas(this).start2();
   }

   protected void pauseApp() {
   }

   protected void destroyApp(boolean unconditional) {
   }

   /** 创建游戏画布 */
   public void xConst() {
      // Must run before xCont, which shows and starts this canvas.
      this.canvas = new MainCanvas();
   }

   /** 显示游戏画布并开始运行 */
   public void xCont() {
      Display.getDisplay(this).setCurrent(this.canvas);
      // The loading thread starts only after the canvas is current, so its repaints reach the
      // screen.
      this.canvas.start();
   }
}
