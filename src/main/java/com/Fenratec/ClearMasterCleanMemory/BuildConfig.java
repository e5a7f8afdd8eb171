package com.Fenratec.ClearMasterCleanMemory;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
