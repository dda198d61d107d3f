// [gen-sdk] Stand-in for media3 transformer's ExportResult (renamed transformer.ExportInfo).
// Only the members the app calls; none of them loads, shows or sends anything.
package transformer;

public class ExportInfo {
}
