package com.norsatix.pk;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
