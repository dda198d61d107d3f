// Stand-in for AppLovin MAX's com.applovin.mediation.MaxAd: a loaded ad (never made, as no ad loads here).
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    MaxAdFormat getFormat();
}
