// Stand-in for Facebook Audience Network, which no registry serves: the native ad's listener.
package com.facebook.ads;

public interface c {
    void a(Ad ad);

    void b(Ad ad);

    void c(Ad ad);

    void a(Ad ad, AdError adError);
}
