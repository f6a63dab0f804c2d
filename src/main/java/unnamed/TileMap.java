package unnamed;

/** The map Pathfinder walks, as cells[y][x]; a null cell is free. */
public final class TileMap {

   /**
    * Rows come first, so new Cell[4][3] gives four rows of three.
    */
   public Cell[][] cells = null;

   public static final class Cell {
      /** 非0为障碍 */
      public int blocked = 0;
   }
}
