/*
 * Receives a palette once it has been loaded.
 */
package com.mivorio.dev690869.app728355;

public interface PaletteCallback {
    void onPaletteReady(android.support.v7.graphics.Palette palette);
}
