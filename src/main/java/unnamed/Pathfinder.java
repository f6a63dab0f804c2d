/*
 * A* search over a TileMap grid, with four-way moves of cost 1 and a Manhattan-distance heuristic.
 * open and closed are plain Vectors searched linearly; popBest returns the lowest-f open node
 * without removing it, and expand moves that node to closed after relaxing its neighbours. reset
 * must be called first to set the map and the bounds that isWalkable checks.
 */
package unnamed;

import java.util.Vector;

public final class Pathfinder {

   public Vector closed = new Vector();

   private TileMap map;

   private int mapWidth = 0;

   private int mapHeight = 0;

   private int targetX;

   private int targetY;

   public Vector open = new Vector();

   public final void reset(TileMap map, int width, int height) {
      this.map = map;
      this.mapWidth = width;
      this.mapHeight = height;
      this.closed.removeAllElements();
      this.open.removeAllElements();
   }

   /** 返回的每一步为 {y, x} */
   public final int[][] findPath(int startY, int startX, int targetY, int targetX) {
      this.closed.removeAllElements();
      this.open.removeAllElements();
      Vector path = new Vector();
      this.targetX = targetX;
      this.targetY = targetY;
      Node start = new Node();
      start.x = startX;
      start.y = startY;
      start.g = 0;
      start.h = this.heuristic(start.x, start.y);
      start.f = start.g + start.h;
      this.open.addElement(start);

      Node current;
      while ((current = this.popBest()) != null) {
         if (current.x == targetX && current.y == targetY) {
            // The walk stops at the start node, whose parent is null, so the start cell is left
            // out; if start equals target, the result is an empty array.
            for (Node step = current; step.parent != null; step = step.parent) {
               path.addElement(step);
            }

            int size = path.size();
            int[][] result = new int[size][2];

            for (int i = 0; i < size; ++i) {
               // Nodes were collected target-first, so reading from the end gives start-to-target
               // order.
               Node step = (Node) path.elementAt(size - 1 - i);
               result[i][0] = step.y;
               result[i][1] = step.x;
            }

            return result;
         }

         this.expand(current);
      }

      // null means the open list ran out before the target was reached, as when every route is
      // blocked or the target cell is blocked and is not the start.
      return null;
   }

   private void expand(Node node) {
      int x = node.x - 1;
      int y = node.y;
      if (this.isWalkable(x, y)) {
         this.relax(node, x, y);
      }

      x = node.x + 1;
      y = node.y;
      if (this.isWalkable(x, y)) {
         this.relax(node, x, y);
      }

      x = node.x;
      y = node.y - 1;
      if (this.isWalkable(x, y)) {
         this.relax(node, x, y);
      }

      x = node.x;
      y = node.y + 1;
      if (this.isWalkable(x, y)) {
         this.relax(node, x, y);
      }

      this.closed.addElement(node);

      for (int i = 0; i < this.open.size(); ++i) {
         Node other = (Node) this.open.elementAt(i);
         // popBest leaves the node in open, so it is removed here by its coordinates once it is
         // closed.
         if (other.x == node.x && other.y == node.y) {
            this.open.removeElementAt(i);
            break;
         }
      }

   }

   private void relax(Node parent, int x, int y) {
      int g = parent.g + 1;
      if (!this.isClosed(x, y)) {
         Node node = this.findOpen(x, y);
         if (node != null) {
            // A shorter route to a cell already in open re-parents it and lowers g and f; closed
            // cells are never revisited.
            if (g < node.g) {
               node.parent = parent;
               node.g = g;
               node.f = g + node.h;
            }
         } else {
            node = new Node();
            node.parent = parent;
            node.g = g;
            node.h = this.heuristic(x, y);
            node.f = node.g + node.h;
            node.x = x;
            node.y = y;
            this.open.addElement(node);
         }
      }

   }

   private Node findOpen(int x, int y) {
      for (int i = 0; i < this.open.size(); ++i) {
         Node node = (Node) this.open.elementAt(i);
         if (node.x == x && node.y == y) {
            return node;
         }
      }

      return null;
   }

   private boolean isClosed(int x, int y) {
      for (int i = 0; i < this.closed.size(); ++i) {
         Node node = (Node) this.closed.elementAt(i);
         if (node.x == x && node.y == y) {
            return true;
         }
      }

      return false;
   }

   private Node popBest() {
      int bestIndex = -1;
      int bestF = 999999999;

      for (int i = 0; i < this.open.size(); ++i) {
         Node node = (Node) this.open.elementAt(i);
         // Strict < keeps the earliest-added node when f values tie.
         if (node.f < bestF) {
            bestF = node.f;
            bestIndex = i;
         }
      }

      if (bestIndex == -1) {
         return null;
      } else {
         return (Node) this.open.elementAt(bestIndex);
      }
   }

   private int heuristic(int x, int y) {
      return Math.abs(this.targetX - x) + Math.abs(this.targetY - y);
   }

   private boolean isWalkable(int x, int y) {
      if (y >= 0 && y < this.mapHeight) {
         if (x >= 0 && x < this.mapWidth) {
            // Null cells count as walkable; a cell stops movement only when its blocked value is
            // non-zero, and coordinates outside the map are never walkable.
            if (this.map.cells[y][x] != null && this.map.cells[y][x].blocked != 0) {
            	return false;
            }

            return true;
         }
      }

      return false;
   }
}
