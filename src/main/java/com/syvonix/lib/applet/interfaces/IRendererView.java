package com.syvonix.lib.applet.interfaces;

import android.view.Surface;

/** A view that renders into a surface the page's same-layer rendering hands it. */
public interface IRendererView {

    void setSurface(Surface surface);

    void destroySurface(Surface surface);
}
