// [gen-sdk] Stand-in for a shrunk AppLovin SDK class (com.applovin.impl.y1_2).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.applovin.impl;

public class y1_2 {
}
