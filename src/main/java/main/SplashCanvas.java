/*
 * Shows a full-screen black canvas with an image rebuilt from the app's xBbt bytes, while a thread
 * started by start2 waits and then calls the app's xConst and xCont in that order. The numbers
 * used for the image decode, position, anchor and shift all come from single digits of params,
 * which, like the delay string, is XOR-decoded once at class load through prepare, decode and key.
 * A failed image decode, a failed size or anchor check, or an exception in run ends the MIDlet
 * through exitApp.
 */
package main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashCanvas
   extends Canvas
   implements Runnable {

   /** xor 编码的常量数组 */
   private static final String[] strings;
   static {
      strings = new String[] { SplashCanvas.decode(SplashCanvas.prepare("")), 
    		  SplashCanvas.decode(SplashCanvas.prepare("")) };
   }

   /** app */
   private TYApp app;

   /**
    * Used only through digitValue, so each character read must be a decimal digit; nested reads
    * use one digit as the index of another.
    */
   private String params = SplashCanvas.strings[1];

   /**
    * 构造函数
    */
   public SplashCanvas(TYApp app) {
      super();
      this.setFullScreenMode(true);
      this.app = app;
   }

   public void start2() {
      new Thread(this).start();
      Display display = Display.getDisplay(this.app);
      display.setCurrent(this);
   }

   protected void paint(Graphics g) {
      g.setColor(0x000000);
      g.fillRect(0, 0, this.getWidth(), 
         this.getHeight());
      Image img = this.loadImage();
      int iw, x, y;
      // iw, y and x are assigned inside the short-circuit test, each only if the earlier checks
      // passed, so the else branch sees all three set; the shifted width and height must exceed a
      // digit of params and the computed anchor must match another.
      if (img == null || 
         (iw = this.shiftRight(this.getWidth())) <= digitValue(params.charAt(digitValue(params.charAt(0)))) 
         || 
         (y = this.shiftRight(this.getHeight())) <= digitValue(params.charAt(digitValue(params.charAt(0)))) 
         || 
         (x = this.shiftRight(digitValue(params.charAt(0)) * 
        		 digitValue(params.charAt(1)))) != digitValue(params.charAt(digitValue(params.charAt(3))))) {
         this.exitApp();
      } else {
         g.drawImage(img, iw, y, x);
      }
   }

   private int shiftRight(int x) {
	   return x >> digitValue(params.charAt(digitValue(params.charAt(digitValue(params.charAt(3))))));
   }

   /** 解码内嵌的图片数据 */
   private Image loadImage() {
      Image img = null;
      try {
         byte[] data = this.app.xBbt;
         byte[] data2 = new byte[data.length];
         for (int i = 0; i < data2.length; i++) {
            // Each byte is the complement of the source byte minus a digit of params, with one
            // added back where the index modulo one digit equals another.
            data2[i] = (byte) (~data[i] - digitValue(params.charAt(1)));
            if (i % digitValue(params.charAt(0)) == digitValue(params.charAt(2))) {
               data2[i]++;
            }
         }
         img = Image.createImage(data2, 0, data2.length);
      } catch (Exception e) {
         this.exitApp();
      }
      return img;
   }

   /** 简单fast digit value */
   public int digitValue(char c) {
      return Integer.parseInt(String.valueOf(c));
   }

   /** exit */
   private void exitApp() {
      this.app.notifyDestroyed();
   }

   /** 
    * 线程运行
    */
   public void run() {
      try {
         // A failed sleep or a strings[0] that does not parse as a long skips both app calls and
         // exits instead.
         Thread.sleep(Long.parseLong(SplashCanvas.strings[0]));
         this.app.xConst();
         this.app.xCont();
      } catch (Exception e) {
    	  this.exitApp();
      }
   }

   private static char[] prepare(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char) (chars[0] ^ 'G');
      }
      return chars;
   }

   private static String decode(char[] c) {
      int length = c.length;
      char[] array = c;
      for (int i = 0; length > i; ++i) {
         final char[] array2 = array;
         final int n = i;
         array2[n] ^= (key(i));
      }
      return new String(array);
   }

   private static int key(int i) {
      switch (i % 5) {
         case 0: {
            return 120;
         }
         case 1: {
            return 57;
         }
         case 2: {
            return 26;
         }
         case 3: {
            return 79;
         }
         default: {
            return 71;
         }
      }
   }

}
