/*
 * A seconds timer that either counts millis up from 0 toward duration or down from duration * 1000
 * toward 0, driven by tick with elapsed milliseconds. It starts paused, so resume must be called
 * before tick has any effect; hours and minutes are recomputed on each active tick.
 */
package unnamed;

public final class Countdown {
   private int millis = 0;

   /** 暂停标志 */
   private boolean paused = false;

   public int duration = 0;


   public int hours = 0;


   public int minutes = 0;


   public boolean finished = false;


   private boolean countUp = true;



   public Countdown(int time, boolean countUp, 
      boolean reserved, boolean unused) {
      this.countUp = countUp;
      this.duration = time;
      if (this.countUp) {
         this.millis = 0;
      } else {
         this.millis = this.duration * 1000;
         int totalSec = this.millis / 1000;
         this.hours = totalSec / 3600;
         this.minutes = totalSec % 3600 / 60;
      }

      this.paused = true;
      this.finished = false;
   }


   public final void resume() {
      this.paused = false;
   }


   public final void pause() {
      this.paused = true;
   }


   public final void tick(int deltaTime) {
      if (!this.paused && !this.finished) {
         if (this.countUp) {
            this.millis += deltaTime;
         } else {
            this.millis -= deltaTime;
         }

         // Whole seconds by integer division: counting down from 90 s, tick(500) leaves millis at
         // 89500, so totalSec is 89, hours 0 and minutes 1.
         int totalSec = this.millis / 1000;
         this.hours = totalSec / 3600;
         this.minutes = totalSec % 3600 / 60;
         if (this.countUp) {
            if (totalSec >= this.duration) {
               this.finished = true;
               this.millis = this.duration * 1000;
            }
         } else if (totalSec <= 0) {
            this.finished = true;
            this.millis = 0;
         }

      }
   }


   public final int remaining() {
      return this.countUp ? this.duration - this.millis / 1000 : this.millis / 1000;
   }


   public final int elapsed() {
      return this.countUp ? this.millis / 1000 : this.duration - this.millis / 1000;
   }


   /**
    * Counting up extends the target, while counting down adds to the time left; non-positive
    * seconds and finished timers are ignored.
    */
   public final void addTime(int seconds) {
      if (seconds > 0 && !this.finished) {
         if (this.countUp) {
            this.duration += seconds;
         } else {
            this.millis += seconds * 1000;
         }

      }
   }
}
