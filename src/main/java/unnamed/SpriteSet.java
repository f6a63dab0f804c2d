/*
 * Loads a binary sprite description and draws its animation frames. load reads a mode byte and an
 * image count. It then reads the images, either embedded or borrowed from the caller, followed by
 * short-counted lists of clip rectangles, sprites and animations, each element parsed by that
 * type's read method. draw maps an animation frame to a sprite and draws each of the sprite's
 * parts from its source image, mirrored about the anchor point when flipped. draw, getFrame and
 * getFrameCount rely on the arrays that load fills.
 */
package unnamed;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

public final class SpriteSet {
    private Picture[] images;
    private ClipData[] frames;
    private Sprite[] sprites;
    private Animation[] animations;
    /**
     * -1 until load runs. 0 means the images are embedded in the resource, and any other value
     * means they come from the caller's array.
     */
    public int mode;
    private int imageCount;
    
    public SpriteSet() {
        this.mode = -1;
        this.imageCount = 0;
        this.images = null;
        this.frames = null;
        this.sprites = null;
        this.animations = null;
    }
    
    /**
     * Every exception is printed and swallowed, so a load that stops partway leaves whatever
     * fields were already assigned.
     */
    public final void load(final String path, final Picture[] sharedImages) {
        try {
            final DataInputStream dataInputStream = new DataInputStream(this.getClass().getResourceAsStream(path));
            this.mode = dataInputStream.readByte();
            this.imageCount = dataInputStream.readByte();
            // mode 1 takes its images from the caller instead of the resource
            if (this.mode == 1 && (sharedImages == null || sharedImages.length < this.imageCount)) {
                // Returning here leaves images, frames, sprites and animations null.
                dataInputStream.close();
                return;
            }
            this.images = new Picture[this.imageCount];
            if (this.mode == 0) {
                for (int i = 0; i < this.imageCount; ++i) {
                    // Each embedded image is an int length followed by that many bytes.
                    final byte[] data = new byte[dataInputStream.readInt()];
                    dataInputStream.readFully(data);
                    this.images[i] = new Picture(data);
                }
            }
            else {
                for (int j = 0; j < this.imageCount; ++j) {
                    // References are shared rather than copied, so the caller's Picture objects
                    // back this set.
                    this.images[j] = sharedImages[j];
                }
            }
            // Each section's count is a signed short, read in the fixed order frames, sprites,
            // animations, which the resource must follow.
            this.frames = new ClipData[dataInputStream.readShort()];
            for (int k = 0; k < this.frames.length; ++k) {
                this.frames[k] = ClipData.read(dataInputStream);
            }
            this.sprites = new Sprite[dataInputStream.readShort()];
            for (int l = 0; l < this.sprites.length; ++l) {
                this.sprites[l] = Sprite.read(dataInputStream);
            }
            this.animations = new Animation[dataInputStream.readShort()];
            for (int n = 0; n < this.animations.length; ++n) {
                this.animations[n] = Animation.read(dataInputStream);
            }
            dataInputStream.close();
            SysUtil.pause();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public final void draw(final ScreenPainter screenPainter, final int animation, final int frame, final int x, final int y, final boolean flipX, final boolean flipY) {
        try {
            // Out-of-range animation or frame indices draw nothing and leave the clip untouched.
            if (animation < 0 || animation >= this.animations.length) {
                return;
            }
            if (frame < 0 || frame >= this.animations[animation].frameCount) {
                return;
            }
            // draw uses spriteIndices, while getFrame reports frameIndices, a separate
            // per-animation table.
            final short spriteIndex = this.animations[animation].spriteIndices[frame];
            // remember the clip so it can be restored after drawing
            final int clipX = screenPainter.getClipX();
            final int clipY = screenPainter.getClipY();
            final int clipWidth = screenPainter.getClipWidth();
            final int clipHeight = screenPainter.getClipHeight();
            final SpriteInfo[] parts = this.sprites[spriteIndex].parts;
            for (int i = 0; i < parts.length; ++i) {
                final SpriteInfo spriteInfo = parts[i];
                final ClipData clipData = this.frames[spriteInfo.frameId];
                // Flipping mirrors the part's offset about the anchor. With x=100, originX=10 and
                // srcWidth=20, the unflipped part spans 110 to 130. Flipped, partX is 90 and drawX
                // is 70, so it spans 70 to 90.
                final int partX = flipX ? (x - spriteInfo.originX) : (x + spriteInfo.originX);
                final int partY = flipY ? (y - spriteInfo.originY) : (y + spriteInfo.originY);
                final int drawX = partX - (flipX ? clipData.srcWidth : 0);
                // The vertical case works the same way: subtracting srcHeight makes partY the
                // bottom edge instead of the top.
                final int heightOffset = (flipY ? clipData.srcHeight : 0);
                // Every part is anchored at its top left, and the transform combines the part's own
                // transform with the requested flips.
                screenPainter.drawRegion(this.images[clipData.type], clipData.srcX, clipData.srcY, clipData.srcWidth, clipData.srcHeight, ScreenPainter.flipIndex(spriteInfo.getTransform(), flipX, flipY), drawX, partY - heightOffset, Graphics.TOP | Graphics.LEFT);
            }
            // Restores the clip captured before the loop, even when there are zero parts.
            screenPainter.setClip(clipX, clipY, clipWidth, clipHeight);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Returns the animation's frameIndices entry, or -1 when either index is out of range.
     */
    public final int getFrame(final int animation, final int frame) {
        if (animation < 0 || animation >= this.animations.length) {
            return -1;
        }
        if (frame < 0 || frame >= this.animations[animation].frameCount) {
            return -1;
        }
        return this.animations[animation].frameIndices[frame];
    }
    
    /**
     * Returns -1 for an out-of-range animation; otherwise returns the count used to bound frame
     * indices in draw and getFrame.
     */
    public final int getFrameCount(final int animation) {
        if (animation < 0 || animation >= this.animations.length) {
            return -1;
        }
        return this.animations[animation].frameCount;
    }
}
