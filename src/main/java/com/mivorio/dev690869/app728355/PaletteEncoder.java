package com.mivorio.dev690869.app728355;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Palette Encoding Helper Class
 */
public class PaletteEncoder implements com.bumptech.glide.load.f {
    private final com.bumptech.glide.load.f<android.support.v7.d.b> paletteEncoder;

    public PaletteEncoder(com.bumptech.glide.load.f<android.support.v7.d.b> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    /**
     * Writes the 0 marker first so PaletteBitmapDecoder can tell a stored palette from image data.
     */
    private boolean encodePalette(com.bumptech.glide.load.b.l<android.support.v7.d.b> resource, OutputStream outputStream) {
        // An IOException produces false instead of propagating to the caller.
        try {
            outputStream.write(0);
            return paletteEncoder.a(resource, outputStream);
        } catch (IOException ignored) {}
        return false;
    }


    @Override
    public final String a() {
        return PaletteEncoder.class.getSimpleName();
    }

    @Override
    public final boolean a(Object data, OutputStream outputStream) {
        return encodePalette((com.bumptech.glide.load.b.l) data, outputStream);
    }
}
