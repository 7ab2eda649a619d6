/*
 * Writes a palette to a Glide stream as a single zero byte followed by the wrapped encoder's
 * output. This is the layout that PaletteBitmapDecoder recognises by its first byte.
 */
package com.mivorio.dev690869.app728355;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Palette Encoding Helper Class
 */
public class PaletteEncoder implements com.bumptech.glide.load.ResourceEncoder {
    private final com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> paletteEncoder;

    public PaletteEncoder(com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    private boolean encodePalette(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> resource, OutputStream outputStream) {
        try {
            // The zero marker sets this output apart from image data, since the decoder treats any
            // other first byte as an image.
            outputStream.write(0);
            return paletteEncoder.encode(resource, outputStream);
        } catch (IOException ignored) {}
        return false;
    }


    @Override
    public final String getId() {
        return PaletteEncoder.class.getSimpleName();
    }

    @Override
    public final boolean encode(Object data, OutputStream outputStream) {
        return encodePalette((com.bumptech.glide.load.engine.Resource) data, outputStream);
    }
}
