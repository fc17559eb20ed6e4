// Stand-in for the ad service (not served): a request that asks for nothing.
package com.google.ads;

public class AdRequest {
}
