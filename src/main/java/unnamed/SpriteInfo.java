/*
 * One sprite placement record read from a stream, holding a frame id, an origin and two flip
 * flags, with getTransform folding the flags into one code.
 */
package unnamed;

import java.io.DataInputStream;

public final class SpriteInfo {

   public short frameId = (short) -1;

   public short originX = 0;

   public short originY = 0;

   public boolean flipX = false;

   public boolean flipY = false;

   public static SpriteInfo read(DataInputStream stream) {
      try {
         SpriteInfo info = new SpriteInfo();
         // Reads three big-endian shorts and then two bytes, 8 bytes in all; a flag is set only by
         // the byte value 1, and any read error logs and returns null.
         info.frameId = stream.readShort();
         info.originX = stream.readShort();
         info.originY = stream.readShort();
         info.flipX = stream.readByte() == 1;
         info.flipY = stream.readByte() == 1;
         return info;
      } catch (Exception e) {
         SysUtil.log("read sprite data error");
         return null;
      }
   }

   public final int getTransform() {
      if (!this.flipX && !this.flipY) {
         return 0;
      } else if (this.flipX && !this.flipY) {
         return 2;
      } else {
         return !this.flipX && this.flipY ? 1 : 3;
      }
   }
}
