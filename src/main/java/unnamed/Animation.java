package unnamed;

import java.io.DataInputStream;

/**
 * One animation, read as a short frame count followed by, for each frame, the short index of the
 * sprite it shows and its short frame index.
 */
public final class Animation {

   public int frameCount = 0;

   public short[] spriteIndices = null;

   public short[] frameIndices = null;

   /** Returns null on a short or failed read, like ClipData and SpriteInfo. */
   public static Animation read(DataInputStream stream) {
      try {
         Animation anim = new Animation();
         // A negative count makes the array allocation throw, which the catch turns into null, as
         // a short read does.
         anim.frameCount = stream.readShort();
         anim.spriteIndices = new short[anim.frameCount];
         anim.frameIndices = new short[anim.frameCount];
         for (int i = 0; i < anim.frameCount; ++i) {
            // Each frame's two shorts come sprite index first.
            anim.spriteIndices[i] = stream.readShort();
            anim.frameIndices[i] = stream.readShort();
         }
         return anim;
      } catch (Exception e) {
         SysUtil.log("read animation error");
         return null;
      }
   }
}
