package io.renbeza.client;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "io.renbeza.client";
    public static final String BUILD_TYPE = "release";
    public static final long BUILD_TIME = 1742213565703L;
    public static final int SDK_VERSION_MAJOR  =  1;
    public static final int SDK_VERSION_MINOR  =  6;
    public static final String SDK_VERSION_PATCH = "1";
    public static final int SDK_VERSION_BUILD  =  1;
    public static final String SDK_NAME = "Renbeza AppSwitch SDK";
    public static final boolean INTERNAL = false;
}
