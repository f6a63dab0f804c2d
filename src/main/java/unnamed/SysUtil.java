/*
 * Thin wrappers over System and Thread for garbage collection, sleeping, reading the clock and
 * printing log lines.
 */
package unnamed;

public final class SysUtil {


   public static final void pause() {
      System.gc();
      Thread.yield();
      sleep(10L);
   }

   public static final void sleep(long millis) {
      try {
         // An interrupt only prints a stack trace, so the sleep may end early without the caller
         // knowing.
         Thread.sleep(millis);
      } catch (InterruptedException e) {
    	  e.printStackTrace();
      }
   }

   public static final long currentTime() {
      return System.currentTimeMillis();
   }

   public static final void log(String message) {
      System.out.println(message);
   }

}
