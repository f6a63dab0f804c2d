/*
 * Wraps a MIDP Image together with its cached width and height, built either from a resource path
 * or from encoded image bytes. The helper methods catch any failure and return null. The path
 * variant also reports the failure through SysUtil.log.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Picture {
    public Image image;
    public int width;
    public int height;
    
    public Picture(final String path) {
        this.image = null;
        this.width = 0;
        this.height = 0;
        this.image = loadImage(path);
        // Size is copied into fields at construction so callers can read it directly.
        this.width = this.image.getWidth();
        this.height = this.image.getHeight();
    }
    
    public Picture(final byte[] data) {
        this.image = null;
        this.width = 0;
        this.height = 0;
        this.image = decodeImage(data);
        this.width = this.image.getWidth();
        this.height = this.image.getHeight();
    }
    
    private static Image loadImage(final String path) {
        try {
            return Image.createImage(path);
        }
        catch (Exception ex) {
            SysUtil.log("load image " + path + " error!!!");
            return null;
        }
    }
    
    private static Image decodeImage(final byte[] data) {
        try {
            // The whole array, from offset 0 to its length, is decoded as one image.
            return Image.createImage(data, 0, data.length);
        }
        catch (Exception ex) {
            return null;
        }
    }
}
