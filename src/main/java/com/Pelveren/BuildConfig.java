package com.Pelveren;

//whether the app is built for debug or release
//bear in mind that when the app is built for release, this value is set to false
public final class BuildConfig {
    public final static boolean DEBUG = false;
}
