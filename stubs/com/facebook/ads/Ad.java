// Stand-in for the Audience Network SDK's Ad (an ad service, not rebuilt here): an ad, as its listener is told of it.
package com.facebook.ads;

public interface Ad {
}
