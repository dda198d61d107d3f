package app.ads.binder;

/** Marker interface BinderProxy and BinderStub implement (written from them; they use no member). */
public interface RemoteInterface {
}
