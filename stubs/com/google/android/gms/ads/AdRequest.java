// Stand-in for the AdMob SDK's AdRequest (an ad service, not rebuilt here): a request that asks for nothing more.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
