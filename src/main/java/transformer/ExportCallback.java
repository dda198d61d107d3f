package transformer;

import app.media.bridge.MultiTypeHandler;

/** Hears the end of an export: the handler whose target is the export state, and the request. */
public class ExportCallback {
    public final MultiTypeHandler handler;
    public final ExportRequest request;

    public ExportCallback(MultiTypeHandler handler, ExportRequest request) {
        this.handler = handler;
        this.request = request;
    }
}
