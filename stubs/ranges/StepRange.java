// [gen-sdk] Stand-in for kotlin's IntProgression (renamed ranges.StepRange): first, last element, step.
// Only the members the app calls; none of them loads, shows or sends anything.
package ranges;

public class StepRange {
    public int first;
    public int last;
    public int step;
    public StepRange(int start, int end, int step) { this.first = start; this.step = step; if (step > 0 ? start > end : start < end) { this.last = end; } else { int m = Math.floorMod(end, step) - Math.floorMod(start, step); int d = Math.floorMod(m, step); this.last = step > 0 ? end - d : end + Math.floorMod(-m, -step); } }
}
