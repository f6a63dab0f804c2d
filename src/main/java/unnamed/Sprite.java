package unnamed;

import java.io.DataInputStream;

/**
 * One sprite: the parts drawn together, read as a short count followed by that many parts.
 */
public final class Sprite {

   public SpriteInfo[] parts = null;

   /** Returns null on a short or failed read, like ClipData and SpriteInfo. */
   public static Sprite read(DataInputStream stream) {
      try {
         Sprite sprite = new Sprite();
         // A negative count throws, and the sprite comes back null.
         sprite.parts = new SpriteInfo[stream.readShort()];
         for (int i = 0; i < sprite.parts.length; ++i) {
            // A part that fails to read is stored as null, and the sprite is still returned.
            sprite.parts[i] = SpriteInfo.read(stream);
         }
         return sprite;
      } catch (Exception e) {
         SysUtil.log("read sprite error");
         return null;
      }
   }
}
