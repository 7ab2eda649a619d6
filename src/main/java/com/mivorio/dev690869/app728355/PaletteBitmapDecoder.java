package com.mivorio.dev690869.app728355;

import android.graphics.Bitmap;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Combined Palette/Bitmap Decoding Helper Class
 */
@SuppressWarnings("unused")
public class PaletteBitmapDecoder implements com.bumptech.glide.load.e {
    private final com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder;
    private final com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder;

    public PaletteBitmapDecoder(com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder, com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    /**
     * A leading 0 byte marks data written by PaletteEncoder; any other first byte means an image
     * to decode and build a palette from.
     */
    private com.bumptech.glide.load.b.l<android.support.v7.d.b> decodePalette(InputStream in, int width, int height) throws IOException {
        // Peeking at the first byte needs mark and reset, so a stream without them is wrapped in a
        // buffer.
        if (!in.markSupported()) {
            in = new BufferedInputStream(in);
        }
        if (!in.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }
        // Reads one byte and rewinds, so the image decoder still starts at the first byte.
        in.mark(1);
        boolean isPalette = in.read() == 0;
        in.reset();

        if (!isPalette) {
            com.bumptech.glide.load.b.l<Bitmap> bitmapResource = bitmapDecoder.a(in, width, height);
            try {
                android.support.v7.d.b palette = new android.support.v7.d.b.a(bitmapResource.a())
                        .a()
                        .a(PaletteFilter.customTarget1)
                        .a(PaletteFilter.customTarget2)
                        .a(PaletteFilter.customTarget3)
                        .a(PaletteFilter.customTarget4)
                        .a(PaletteFilter.customTarget5)
                        .a(PaletteFilter.customTarget6)
                        .a(PaletteFilter.customTarget7)
                        .a(PaletteFilter.customTarget8)
                        .b();
                // If the first build comes out empty, it is rebuilt once with the same targets
                // after the builder's list a is cleared.
                if (Collections.unmodifiableList(palette.a).isEmpty()) {
                    android.support.v7.d.b.a customPalette = new android.support.v7.d.b.a(bitmapResource.a())
                            .a()
                            .a(PaletteFilter.customTarget1)
                            .a(PaletteFilter.customTarget2)
                            .a(PaletteFilter.customTarget3)
                            .a(PaletteFilter.customTarget4)
                            .a(PaletteFilter.customTarget5)
                            .a(PaletteFilter.customTarget6)
                            .a(PaletteFilter.customTarget7)
                            .a(PaletteFilter.customTarget8);
                    customPalette.a.clear();
                    palette = customPalette.b();
                }
                // Only the palette is returned; the decoded bitmap is not kept.
                return new com.bumptech.glide.load.resource.c_2<>(palette);
            } finally {
                // The bitmap resource is released whether or not building the palette succeeded.
                bitmapResource.c();
            }
        }

        // Consumes the 0 marker so the palette decoder starts at the stored palette data.
        if (in.read() != 0) {
            throw new IOException("Cannot read palette magic.");
        }

        return paletteDecoder.a(in, width, height);
    }


    /**
     * The source arrives as Object; anything other than an InputStream fails the cast.
     */
    @Override
    public final com.bumptech.glide.load.b.l a(Object in, int width, int height) throws IOException {
        return decodePalette((InputStream) in, width, height);
    }

    @Override
    public final String a() {
        return PaletteBitmapDecoder.class.getSimpleName();
    }
}
