package com.mivorio.dev690869.app728355;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Serialized Palette Encoding Helper Class
 */
public class SerializedPaletteEncoder implements com.bumptech.glide.load.f {
	/**
	 * Returns true only if both write and flush finish; an IOException gives false. The stream is
	 * flushed but never closed here.
	 */
	private static boolean writePalette(com.bumptech.glide.load.b.l<android.support.v7.d.b> data, OutputStream outputStream) {
		boolean success = false;
        SerializedPalette serializedPalette = new SerializedPalette(data.a());
        try {
            ObjectOutputStream oos = new ObjectOutputStream(outputStream);
            oos.writeObject(serializedPalette);
            oos.flush();
            success = true;
        } catch (IOException ignored) {}

		return success;
	}

    @Override
    public final String a() {
        return SerializedPaletteEncoder.class.getSimpleName();
    }

    @Override
    public final boolean a(Object data, OutputStream outputStream) {
        return writePalette((com.bumptech.glide.load.b.l) data, outputStream);
    }
}
