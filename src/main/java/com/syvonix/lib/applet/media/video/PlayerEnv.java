package com.syvonix.lib.applet.media.video;

/** What a player service needs from the app that uses it (e.g. where cover images are cached). */
public interface PlayerEnv {
}
