// Stand-in for AppLovin MAX's com.applovin.mediation.MaxError: code and message of a failed load or show.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
