// [gen-sdk] Stand-in for a shrunk AppLovin SDK class (com.applovin.impl.adview).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.applovin.impl.adview;

public class a_2 {
}
