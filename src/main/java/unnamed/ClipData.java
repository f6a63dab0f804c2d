/*
 * Holds one clip rectangle with a type byte, and reads it from a binary stream.
 */
package unnamed;

import java.io.DataInputStream;

public final class ClipData
{
    /**
     * 切片类型，默认-1
     */
    public byte type = -1;
    /**
     * 描叙剪切区域的X轴坐标
     */
    public short srcX = 0;
    /**
     * 描叙剪切区域的Y轴坐标
     */
    public short srcY = 0;
    /**
     * 描叙剪切区域的宽度
     */
    public short srcWidth = 0;
    /**
     * 描叙剪切区域的高度
     */
    public short srcHeight = 0;

    /**
     * Fields are read in a fixed order, one byte then four big-endian shorts, 9 bytes in all. Any
     * failure, including a stream that ends early, is logged and yields null, so callers must
     * check the result.
     */
    public static ClipData read(DataInputStream stream)
    {
        try
        {
            ClipData cd = new ClipData();
            cd.type = stream.readByte();
            cd.srcX = stream.readShort();
            cd.srcY = stream.readShort();
            cd.srcWidth = stream.readShort();
            cd.srcHeight = stream.readShort();
            return cd;
        }
        catch (Exception e)
        {
            SysUtil.log("read clip data error");
            return null;
        }
    }
}
