package com.cyletec.game.tsnake;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
