/*
 * Checks Countdown's public fields and its elapsed and remaining seconds as ticks of milliseconds
 * pass, both counting up and counting down.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** Counting up and down, pause and resume, addTime. */
public class CountdownTest {

   @Test
   public void countingUpFinishesAtItsDurationAndPauses() {
      Countdown up = new Countdown(2, true, false, false);
      up.tick(5000); // starts paused
      assertEquals(0, up.elapsed());
      up.resume();
      // Elapsed and remaining are whole seconds: 1500 ms reads as 1 elapsed and 1 remaining of 2.
      up.tick(1500);
      assertEquals(1, up.elapsed());
      assertEquals(1, up.remaining());
      up.pause();
      up.tick(1000);
      assertEquals(1, up.elapsed());
      up.resume();
      up.tick(400);
      assertFalse(up.finished);
      up.tick(600);
      assertTrue(up.finished);
      assertEquals(0, up.remaining());
   }

   @Test
   public void countingDownFinishesAtZero() {
      // 3725 seconds is 1 hour, 2 minutes and 5 seconds.
      Countdown down = new Countdown(3725, false, false, false);
      assertEquals(1, down.hours);
      assertEquals(2, down.minutes);
      down = new Countdown(2, false, false, false);
      down.resume();
      down.tick(1000);
      assertEquals(1, down.remaining());
      assertFalse(down.finished);
      down.tick(1000);
      assertTrue(down.finished);
      assertEquals(0, down.remaining());
      assertEquals(2, down.elapsed());
   }

   @Test
   public void addTimeInBothDirections() {
      Countdown up = new Countdown(1, true, false, false);
      up.resume();
      // addTime(1) lengthens the upward count from 1 to 2 seconds, so one 1000 ms tick is not
      // enough.
      up.addTime(1);
      up.addTime(-5); // ignored
      up.tick(1000);
      assertFalse(up.finished);
      up.tick(1000);
      assertTrue(up.finished);
      up.addTime(3); // ignored once finished
      assertEquals(2, up.duration);

      Countdown down = new Countdown(1, false, false, false);
      down.resume();
      // Counting down, addTime(2) raises remaining from 1 to 3, so 2000 ms still leaves one
      // second.
      down.addTime(2);
      assertEquals(3, down.remaining());
      down.tick(2000);
      assertFalse(down.finished);
   }
}
