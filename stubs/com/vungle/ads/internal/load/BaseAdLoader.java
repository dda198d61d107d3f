// [gen-sdk] Stand-in for Vungle's internal BaseAdLoader.
// Only the members the app calls; none of them loads, shows or sends anything.
package com.vungle.ads.internal.load;

public class BaseAdLoader {
}
