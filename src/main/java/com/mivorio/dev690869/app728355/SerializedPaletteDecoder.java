package com.mivorio.dev690869.app728355;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Serialized Palette Decoding Helper Class
 */
public class SerializedPaletteDecoder implements com.bumptech.glide.load.e {
    /**
     * Any failure, including an unexpected class in the stream, is rethrown as IOException with
     * the cause attached.
     */
    private static com.bumptech.glide.load.b.l<android.support.v7.d.b> readPalette(InputStream in) throws IOException {
        try {
            ObjectInputStream ois = new ObjectInputStream(in);
            SerializedPalette serializedPalette = (SerializedPalette) ois.readObject();
            return new com.bumptech.glide.load.resource.c_2<>(serializedPalette.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    /**
     * Width and height are ignored; the palette is returned exactly as it was stored.
     */
    @Override
    public final com.bumptech.glide.load.b.l a(Object in, int width, int height) throws IOException {
        return readPalette((InputStream) in);
    }

    @Override
    public final String a() {
        return SerializedPaletteDecoder.class.getSimpleName();
    }
}
