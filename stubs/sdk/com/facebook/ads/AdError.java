// Stand-in for Facebook Audience Network 4.x, whose API no version that a registry serves has.
package com.facebook.ads;

public class AdError {
}
