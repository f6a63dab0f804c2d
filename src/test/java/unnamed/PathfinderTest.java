package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** A shortest way round a wall, as {y, x} steps without the start; null when walled in. */
public class PathfinderTest {

   /** Three columns, four rows; the middle column is blocked but for its lowest cell. */
   private static TileMap map() {
      TileMap map = new TileMap();
      map.cells = new TileMap.Cell[4][3];
      for (int y = 0; y < 3; ++y) {
         map.cells[y][1] = new TileMap.Cell();
         map.cells[y][1].blocked = 1;
      }
      map.cells[3][1] = new TileMap.Cell(); // blocked 0: free
      return map;
   }

   @Test
   public void goesAroundTheWall() {
      Pathfinder finder = new Pathfinder();
      // 3 and 4 match the map's three columns and four rows.
      finder.reset(map(), 3, 4);
      int[][] path = finder.findPath(0, 0, 0, 2);
      // Each step is {y, x}: down column 0, through the gap in row 3, then up column 2.
      int[][] expected = { { 1, 0 }, { 2, 0 }, { 3, 0 }, { 3, 1 }, { 3, 2 }, { 2, 2 }, { 1, 2 }, { 0, 2 } };
      assertEquals(expected.length, path.length);
      for (int i = 0; i < expected.length; ++i) {
         assertArrayEquals(expected[i], path[i]);
      }
   }

   @Test
   public void nullWhenNoPathExists() {
      TileMap map = map();
      // Any nonzero value blocks, so this closes the only gap.
      map.cells[3][1].blocked = 2;
      Pathfinder finder = new Pathfinder();
      finder.reset(map, 3, 4);
      assertNull(finder.findPath(0, 0, 0, 2));
   }
}
