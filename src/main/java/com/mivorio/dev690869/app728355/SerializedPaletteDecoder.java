/*
 * Reads back a palette that SerializedPaletteEncoder wrote with Java object serialization, and
 * wraps it in a Glide resource; width and height are ignored.
 */
package com.mivorio.dev690869.app728355;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Serialized Palette Decoding Helper Class
 */
public class SerializedPaletteDecoder implements com.bumptech.glide.load.ResourceDecoder {
    private static com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> readPalette(InputStream in) throws IOException {
        try {
            ObjectInputStream ois = new ObjectInputStream(in);
            SerializedPalette serializedPalette = (SerializedPalette) ois.readObject();
            return new com.bumptech.glide.load.resource.SimpleResource<>(serializedPalette.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public final com.bumptech.glide.load.engine.Resource decode(Object in, int width, int height) throws IOException {
        return readPalette((InputStream) in);
    }

    @Override
    public final String getId() {
        return SerializedPaletteDecoder.class.getSimpleName();
    }
}
