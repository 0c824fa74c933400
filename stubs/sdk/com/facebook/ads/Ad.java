// Stand-in for Facebook Audience Network, which no registry serves: no network, every load fills at once.
package com.facebook.ads;

public interface Ad {
}
