/*
 * Checks MathUtil's random range, the int-to-byte round trip and the two ascending sorts.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** The utilities: random ranges, int bytes and sorting. */
public class MathUtilTest {

   @Test
   public void randomRangeStaysWithinItsBoundsInEitherOrder() {
      assertEquals(4, MathUtil.randomRange(4, 4));
      boolean low = false, high = false;
      for (int i = 0; i < 500; ++i) {
         // The bounds are given high first. 500 draws must stay within -2..5 and hit both ends,
         // which shows both ends are inclusive.
         int n = MathUtil.randomRange(5, -2);
         assertTrue(n >= -2 && n <= 5);
         low |= n == -2;
         high |= n == 5;
      }
      assertTrue(low && high);
   }

   @Test
   public void readIntReadsWhatToBytesWrote() {
      // Negative values and MIN_VALUE exercise the sign bit.
      int[] values = { 0, 1, 0x12345678, -1, Integer.MIN_VALUE, -123456 };
      for (int i = 0; i < values.length; ++i) {
         byte[] data = new byte[6];
         // The bytes are written at offset 2 of a larger array, so readInt must honour its offset.
         System.arraycopy(MathUtil.toBytes(values[i]), 0, data, 2, 4);
         assertEquals(values[i], MathUtil.readInt(data, 2));
      }
   }

   @Test
   public void sortRowsAndSortArray() {
      int[][] rows = { { 1, 30 }, { 2, -5 }, { 3, 10 } };
      // Orders whole rows by column 1: -5, 10, 30.
      MathUtil.sortRows(rows, 1);
      assertArrayEquals(new int[] { 2, -5 }, rows[0]);
      assertArrayEquals(new int[] { 3, 10 }, rows[1]);
      assertArrayEquals(new int[] { 1, 30 }, rows[2]);
      int[] values = { 4, -1, 9, 0, 4 };
      MathUtil.sortArray(values);
      assertArrayEquals(new int[] { -1, 0, 4, 4, 9 }, values);
   }
}
