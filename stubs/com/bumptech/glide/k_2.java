// [gen-sdk] Stand-in for a shrunk Glide class (RequestBuilder).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.bumptech.glide;

public class k_2 {
}
