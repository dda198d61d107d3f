// Stand-in for a library grid description used by a lazy value R8 merged into CutCallbackAdapter
// (kind 15, which no app code creates): count cells of cellSize.
package app.grid;

public class GridSpec {
    public int count;
    public float cellSize;

    public GridSpec(int count, float cellSize) {
        this.count = count;
        this.cellSize = cellSize;
    }
}
