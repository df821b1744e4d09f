package com.obtelor.main;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
