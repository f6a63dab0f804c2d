/*
 * Holds no state; the array constructor returns early when the array is null or has fewer than
 * four elements.
 */
package unnamed;

public final class ArrayGuard
{
    public ArrayGuard() {}

    public ArrayGuard(short[] arr)
    {
        if (arr == null || arr.length < 4)
        {
            return;
        }
    }
}
