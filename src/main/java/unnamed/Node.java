package unnamed;

/** A cell reached by Pathfinder: f = g (steps from the start) + h (estimate to the target). */
public final class Node {

   /**
    * Column and row, as TileMap indexes cells[y][x].
    */
   public int x = 0;

   public int y = 0;

   public int g = 0;

   public int h = 0;

   public int f = 0;

   public Node parent = null;
}
