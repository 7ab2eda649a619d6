/*
 * Turns a Glide input stream into a Palette, accepting two formats that are told apart by the
 * first byte. A leading zero byte marks data written by PaletteEncoder: that byte is consumed and
 * the rest goes to the wrapped palette decoder. Any other first byte means image data. The bitmap
 * decoder decodes it, a palette is generated from the bitmap against the eight PaletteFilter
 * targets, and the bitmap resource is then recycled. The returned Palette resource is what
 * PaletteEncoder and PaletteTarget handle further on.
 */
package com.mivorio.dev690869.app728355;

import android.graphics.Bitmap;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Combined Palette/Bitmap Decoding Helper Class
 */
@SuppressWarnings("unused")
public class PaletteBitmapDecoder implements com.bumptech.glide.load.ResourceDecoder {
    private final com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder;
    private final com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    public PaletteBitmapDecoder(com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder, com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> decodePalette(InputStream in, int width, int height) throws IOException {
        // Peeking at the first byte needs mark and reset, so a stream without mark support is
        // wrapped in a buffered one.
        if (!in.markSupported()) {
            in = new BufferedInputStream(in);
        }
        if (!in.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }
        // A read limit of one byte is enough, because only the marker byte is read before
        // resetting.
        in.mark(1);
        // An empty stream reads -1, which is not zero, so it takes the bitmap path.
        boolean isPalette = in.read() == 0;
        in.reset();

        if (!isPalette) {
            // Thanks to the reset, the bitmap decoder sees the stream from its first byte, marker
            // included.
            com.bumptech.glide.load.engine.Resource<Bitmap> bitmapResource = bitmapDecoder.decode(in, width, height);
            try {
                android.support.v7.graphics.Palette palette = new android.support.v7.graphics.Palette.Builder(bitmapResource.get())
                        .clearTargets()
                        .addTarget(PaletteFilter.customTarget1)
                        .addTarget(PaletteFilter.customTarget2)
                        .addTarget(PaletteFilter.customTarget3)
                        .addTarget(PaletteFilter.customTarget4)
                        .addTarget(PaletteFilter.customTarget5)
                        .addTarget(PaletteFilter.customTarget6)
                        .addTarget(PaletteFilter.customTarget7)
                        .addTarget(PaletteFilter.customTarget8)
                        .generate();
                // If the first build comes out empty, it is rebuilt once with the same targets
                // after the builder's filters are cleared.
                if (palette.getSwatches().isEmpty()) {
                    android.support.v7.graphics.Palette.Builder customPalette = new android.support.v7.graphics.Palette.Builder(bitmapResource.get())
                            .clearTargets()
                            .addTarget(PaletteFilter.customTarget1)
                            .addTarget(PaletteFilter.customTarget2)
                            .addTarget(PaletteFilter.customTarget3)
                            .addTarget(PaletteFilter.customTarget4)
                            .addTarget(PaletteFilter.customTarget5)
                            .addTarget(PaletteFilter.customTarget6)
                            .addTarget(PaletteFilter.customTarget7)
                            .addTarget(PaletteFilter.customTarget8);
                    // Removing the builder's default filters lets colours that the first build
                    // excluded become swatches on the retry.
                    customPalette.clearFilters();
                    palette = customPalette.generate();
                }
                return new com.bumptech.glide.load.resource.SimpleResource<>(palette);
            } finally {
                // The bitmap is needed only to build the palette, so it is recycled whether
                // generation succeeds or throws.
                bitmapResource.recycle();
            }
        }

        // Consumes the zero marker, so the palette decoder starts at the bytes PaletteEncoder
        // wrote after it.
        if (in.read() != 0) {
            throw new IOException("Cannot read palette magic.");
        }

        return paletteDecoder.decode(in, width, height);
    }


    /**
     * Glide calls this untyped method; the input must be an InputStream, or the cast throws
     * ClassCastException.
     */
    @Override
    public final com.bumptech.glide.load.engine.Resource decode(Object in, int width, int height) throws IOException {
        return decodePalette((InputStream) in, width, height);
    }

    /**
     * Glide folds this id into its cache keys, so renaming the class changes the id.
     */
    @Override
    public final String getId() {
        return PaletteBitmapDecoder.class.getSimpleName();
    }
}
