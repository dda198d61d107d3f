// Stand-in for an obfuscated InMobi SDK class (com.inmobi.media.d8_2 in the shrunk app): the ad
// element a D8 click is reported for. Ads load nothing here, so nothing creates one.
package com.inmobi.media;

public class d8_2 {
}
