// [gen-sdk] Stand-in for a media3 export request (renamed transformer.ExportRequest): source and destination.
// Only the members the app calls; none of them loads, shows or sends anything.
package transformer;

public class ExportRequest {
    public Object source;
    public Object destination;
}
