// [gen-sdk] Stand-in for Firebase's com.google.firebase.components.ComponentRegistrar.
// Only the members the app calls; none of them loads, shows or sends anything.
package com.google.firebase.components;

public interface ComponentRegistrar {
    java.util.List getComponents();
}
