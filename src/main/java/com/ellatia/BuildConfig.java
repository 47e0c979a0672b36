package com.ellatia;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
