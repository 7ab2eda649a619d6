/*
 * Serializes a palette into a Glide stream by wrapping it in SerializedPalette and writing it with
 * Java object serialization, the format that SerializedPaletteDecoder reads.
 */
package com.mivorio.dev690869.app728355;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Serialized Palette Encoding Helper Class
 */
public class SerializedPaletteEncoder implements com.bumptech.glide.load.ResourceEncoder {
	private static boolean writePalette(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> data, OutputStream outputStream) {
		boolean success = false;
        SerializedPalette serializedPalette = new SerializedPalette(data.get());
        try {
            ObjectOutputStream oos = new ObjectOutputStream(outputStream);
            oos.writeObject(serializedPalette);
            // The stream is not closed here, so flushing pushes out data that ObjectOutputStream
            // still holds in its buffer.
            oos.flush();
            success = true;
        } catch (IOException ignored) {}

		// Stays false when writing threw an IOException, which reports a failed encode to Glide.
		return success;
	}

    @Override
    public final String getId() {
        return SerializedPaletteEncoder.class.getSimpleName();
    }

    @Override
    public final boolean encode(Object data, OutputStream outputStream) {
        return writePalette((com.bumptech.glide.load.engine.Resource) data, outputStream);
    }
}
