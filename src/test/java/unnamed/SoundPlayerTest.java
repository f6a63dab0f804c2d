/*
 * Drives SoundPlayer with one MIDI resource and three tracks, reading its private player fields by
 * reflection to see each player's state. Every test resets MainCanvas.ready first, because play
 * does nothing until it is true. Normal mode keeps a player per track; single mode holds one
 * player field.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.media.Player;

import org.junit.Test;

/** Tracks 0 and 2 share one MIDI resource, track 1 is empty; 0 loops on replay, 2 not. */
public class SoundPlayerTest {

   private static final int[][] TRACKS = { { 0, 0, 0 }, { 0, 0, 1 }, { 0, 0, 0 } };

   private SoundPlayer sound(boolean single) {
      Emulator.app();
      MainCanvas.ready = false;
      return new SoundPlayer(new String[] { "/tune.mid" }, TRACKS, new boolean[] { true, false, false }, single);
   }

   /** A track's player, or the single player. */
   private static Player player(SoundPlayer sound, int track) throws Exception {
      // players is null in single mode, and then singlePlayer is returned whatever the track.
      Field players = SoundPlayer.class.getDeclaredField("players");
      Field single = SoundPlayer.class.getDeclaredField("singlePlayer");
      players.setAccessible(true);
      single.setAccessible(true);
      Player[] all = (Player[]) players.get(sound);
      return all == null ? (Player) single.get(sound) : all[track];
   }

   /** The state of that player; -1 when there is none. */
   private static int state(SoundPlayer sound, int track) throws Exception {
      Player player = player(sound, track);
      return player == null ? -1 : player.getState();
   }

   @Test
   public void normalModeMakesAPlayerForEveryTrackThatSharesAResource() throws Exception {
      SoundPlayer sound = sound(false);
      // Normal mode prefetches a player for each non-empty track at construction.
      assertEquals(Player.PREFETCHED, state(sound, 0));
      assertEquals(-1, state(sound, 1));
      assertEquals(Player.PREFETCHED, state(sound, 2));
   }

   @Test
   public void normalMode() throws Exception {
      SoundPlayer sound = sound(false);
      Player prefetched = player(sound, 0);
      sound.play(0, 3);
      // play is refused while ready is false, so no current track is recorded.
      assertEquals(-1, sound.currentIndex); // not ready
      MainCanvas.ready = true;
      sound.play(0, 3);
      assertEquals(0, sound.currentIndex);
      assertEquals(3, sound.currentLoops);
      assertEquals(Player.STARTED, state(sound, 0));
      // Playing the current track again keeps the same player instance.
      sound.play(0, 3); // goes on sounding in the player made at the start
      assertSame(prefetched, player(sound, 0));
      assertEquals(Player.STARTED, state(sound, 0));
      sound.play(1, 1); // empty
      assertEquals(0, sound.currentIndex);
      // Stopping returns the player to PREFETCHED rather than closing it.
      sound.stopCurrent();
      assertEquals(Player.PREFETCHED, state(sound, 0));
      sound.replay();
      assertEquals(Player.STARTED, state(sound, 0));

      // Switching tracks puts track 0 back to PREFETCHED and starts track 2.
      sound.play(2, -1);
      assertEquals(Player.PREFETCHED, state(sound, 0));
      assertEquals(Player.STARTED, state(sound, 2));
      sound.stopCurrent();
      sound.replay(); // track 2 does not loop
      assertEquals(Player.PREFETCHED, state(sound, 2));
      sound.destroy();
      // After destroy there is no player left to query for either track.
      assertEquals(-1, state(sound, 0));
      assertEquals(-1, state(sound, 2));
   }

   @Test
   public void singleMode() throws Exception {
      SoundPlayer sound = sound(true);
      assertEquals(-1, state(sound, 0));
      sound.play(0, 3);
      assertEquals(-1, sound.currentIndex);
      MainCanvas.ready = true;
      sound.play(0, 3);
      assertEquals(Player.STARTED, state(sound, 0));
      // In single mode, stopping discards the player, and replay makes one again.
      sound.stopCurrent();
      assertEquals(-1, state(sound, 0));
      sound.replay();
      assertEquals(Player.STARTED, state(sound, 0));
      sound.play(2, 1);
      assertEquals(2, sound.currentIndex);
      // Track 2 also plays through the single player, which state reports whichever track is
      // asked.
      assertEquals(Player.STARTED, state(sound, 0));
      sound.stopCurrent();
      sound.replay(); // track 2 does not loop
      assertEquals(-1, state(sound, 0));
      sound.play(0, 1);
      sound.destroy();
      assertEquals(-1, state(sound, 0));
   }
}
