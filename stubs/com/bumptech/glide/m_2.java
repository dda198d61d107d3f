// [gen-sdk] Stand-in for a shrunk Glide class (RequestManager): f() clears a target.
// Only the members the app calls; none of them loads, shows or sends anything.
package com.bumptech.glide;

public class m_2 {
    public void f(app.targets.ImageTarget target) { }
}
