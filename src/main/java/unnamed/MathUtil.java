/*
 * Static helpers for random integers, parity, 4-byte little-endian int conversion and in-place
 * ascending bubble sorts.
 */
package unnamed;

import java.util.Random;

public final class MathUtil {

   private static Random random = new Random();

   public static final int randomRange(int min, int max) {
      try {
         if (max == min) {
            return min;
         }

         if (max < min) {
            int swap = min;
            min = max;
            max = swap;
         }

         // Inclusive of both ends: randomRange(3, 5) computes abs(nextInt() % 3) + 3, giving 3, 4
         // or 5. If max - min + 1 overflows to 0, the division throws and -1 is returned.
         return Math.abs(random.nextInt() % (max - min + 1)) + min;
      } catch (Exception e) {
         e.printStackTrace();
         return -1;
      }
   }

   public static final boolean isEven(int value) {
      return value == 0 || value % 2 == 0;
   }

   public static final int readInt(byte[] data, int offset) {
      // The lowest byte comes first, so bytes {1, 0, 0, 0} read as 1; toBytes writes the same
      // order.
      return(data[offset + 3] & 255) << 24 | (data[offset + 2] & 255) << 16 | (data[offset + 1] & 255) << 8 | data[offset] & 255;
   }

   public static final byte[] toBytes(int value) {
      byte[] bytes = new byte[4];
      bytes[3] = (byte) ((value & 0xff000000) >> 24);
      bytes[2] = (byte) ((value & 0xff0000) >> 16);
      bytes[1] = (byte) ((value & 0xff00) >> 8);
      bytes[0] = (byte) (value & 255);
      return bytes;
   }

   public static void sortRows(int[][] rows, int column) {
      for (int i = 0; i < rows.length; ++i) {
         for (int j = 0; j < rows.length - i - 1; ++j) {
            if (rows[j][column] > rows[j + 1][column]) {
               // Whole rows are swapped element by element up to row j's length, so all rows are
               // expected to be the same length.
               for (int k = 0; k < rows[j].length; ++k) {
                  int swap = rows[j][k];
                  rows[j][k] = rows[j + 1][k];
                  rows[j + 1][k] = swap;
               }
            }
         }
      }

   }

   public static void sortArray(int[] values) {
      for (int i = 0; i < values.length; ++i) {
         for (int j = 0; j < values.length - i - 1; ++j) {
            if (values[j] > values[j + 1]) {
               int swap = values[j];
               values[j] = values[j + 1];
               values[j + 1] = swap;
            }
         }
      }

   }
}
