// [gen-sdk] Stand-in for a gallery page supervisor (renamed gallery.PageStateSupervisor): its controller.
// Only the members the app calls; none of them loads, shows or sends anything.
package gallery;

public class PageStateSupervisor {
    public gallery.PageStateSupervisor.Controller controller = new Controller();
    public static class Controller {
        public int refreshCount;

        public void refresh() {
            refreshCount++;
        }
    }
}
