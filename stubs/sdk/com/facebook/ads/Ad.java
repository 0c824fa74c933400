// Stand-in for Facebook Audience Network 4.x, whose API no version that a registry serves has:
// no network, every load fills at once.
package com.facebook.ads;

public interface Ad {
}
