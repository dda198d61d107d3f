// Stand-in for Firebase's Provider of a component instance.
package components;

public interface Producer {
    Object get();
}
