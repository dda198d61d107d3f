// [gen-sdk] Stand-in for androidx.webkit's BoundaryInterfaceReflectionUtil (renamed proxy.BoundaryProxies).
// Only the members the app calls; none of them loads, shows or sends anything.
package proxy;

public class BoundaryProxies {
    public static Object proxyAs(Class<?> cls, java.lang.reflect.InvocationHandler handler) { if (handler == null) return null; return java.lang.reflect.Proxy.newProxyInstance(cls.getClassLoader(), new Class<?>[]{cls}, handler); }
}
