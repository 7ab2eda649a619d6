/*
 * Drives the palette pipeline end to end. PaletteBitmapDecoder turns an image stream into a
 * Palette over PaletteFilter's eight targets, PaletteEncoder writes it as a zero marker followed
 * by SerializedPaletteEncoder's output, and the same decoder reads that back. The tests also check
 * that built-in targets round-trip, that a marker with junk behind it fails, and that
 * PaletteTarget requests the original size.
 */
package com.mivorio.dev690869.app728355;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PalettePipelineTest {
    /**
     * Order matters: decodesImageToPalette compares this list with the palette's targets by
     * equality.
     */
    private static final List<Target> CUSTOM = Arrays.asList(PaletteFilter.customTarget1, PaletteFilter.customTarget2,
            PaletteFilter.customTarget3, PaletteFilter.customTarget4, PaletteFilter.customTarget5,
            PaletteFilter.customTarget6, PaletteFilter.customTarget7, PaletteFilter.customTarget8);
    /**
     * Snapshot taken when the class loads, before any palette is generated, so
     * encodedPaletteReadsBackTheSame can confirm generation left the weights unchanged.
     */
    private static final String WEIGHTS = weights();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Serialized palettes and ordinary images both go through this one decoder.
     */
    private final PaletteBitmapDecoder decoder =
            new PaletteBitmapDecoder(new SerializedPaletteDecoder(), new StreamBitmapDecoder(context));

    private InputStream photo() throws IOException {
        return context.getAssets().open("Gallery121671/gallery_728355_690869_121671/photo_1.jpg");
    }

    private Palette decode(InputStream in) throws IOException {
        // Integer.MIN_VALUE is Glide's original-size value for both dimensions.
        return (Palette) decoder.decode(in, Integer.MIN_VALUE, Integer.MIN_VALUE).get();
    }

    /**
     * Joins the saturation, lightness and population weights of each target, e.g. 0.25/0.5/0.25
     * and a space, eight times over.
     */
    private static String weights() {
        StringBuilder sb = new StringBuilder();
        for (Target t : CUSTOM) {
            sb.append(t.getSaturationWeight()).append('/').append(t.getLightnessWeight()).append('/')
                    .append(t.getPopulationWeight()).append(' ');
        }
        return sb.toString();
    }

    /**
     * Compares swatch lists, target lists and the swatch chosen for each target, so the selection
     * must survive, not only the colours.
     */
    private static void assertSamePalette(Palette expected, Palette actual) {
        assertEquals(expected.getSwatches(), actual.getSwatches());
        assertEquals(expected.getTargets(), actual.getTargets());
        for (Target t : expected.getTargets()) {
            assertEquals(expected.getSwatchForTarget(t), actual.getSwatchForTarget(t));
        }
    }

    // An image becomes a palette over the eight custom targets; a black-and-white one is rebuilt without filters.
    @Test
    public void decodesImageToPalette() throws IOException {
        Palette palette = decode(photo());
        assertFalse(palette.getSwatches().isEmpty());
        assertEquals(CUSTOM, palette.getTargets());
        boolean found = false;
        // At least one of the eight targets must have matched a swatch.
        for (Target t : CUSTOM) found |= palette.getSwatchForTarget(t) != null;
        assertTrue(found);

        // An 8x8 image whose rows 0 to 3 are black and rows 4 to 7 white, 32 pixels of each.
        Bitmap bw = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bw.eraseColor(Color.WHITE);
        for (int x = 0; x < 8; x++) for (int y = 0; y < 4; y++) bw.setPixel(x, y, Color.BLACK);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bw.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Even with no colour at all, the decoder yields swatches.
        assertFalse(decode(new ByteArrayInputStream(png.toByteArray())).getSwatches().isEmpty());
    }

    // The cached palette (0 marker + serialized palette) reads back the same, for custom and built-in targets.
    @Test
    public void encodedPaletteReadsBackTheSame() throws IOException {
        Palette palette = decode(photo());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(new PaletteEncoder(new SerializedPaletteEncoder()).encode(new SimpleResource<>(palette), out));
        // The first byte is the marker 0 that sets encoded palettes apart from image data.
        assertEquals(0, out.toByteArray()[0]);
        assertSamePalette(palette, decode(new ByteArrayInputStream(out.toByteArray())));
        // generating left the weights, and so SerializedPalette's keys, as a fresh process has them
        assertEquals(WEIGHTS, weights());

        // A palette with default targets, encoded without the marker to check the serializer
        // alone.
        Palette builtIn = Palette.from(BitmapFactory.decodeStream(photo())).generate();
        out.reset();
        assertTrue(new SerializedPaletteEncoder().encode(new SimpleResource<>(builtIn), out));
        assertSamePalette(builtIn,
                (Palette) new SerializedPaletteDecoder().decode(new ByteArrayInputStream(out.toByteArray()), 0, 0).get());
    }

    // The marker without a palette behind it fails.
    @Test(expected = IOException.class)
    public void markerWithoutPaletteFails() throws IOException {
        // The 0 marker is followed by two bytes that do not form a palette, so decode throws
        // IOException.
        decode(new ByteArrayInputStream(new byte[] {0, 1, 2}));
    }

    // The target asks for the original size and hands the palette on.
    @Test
    public void targetReportsOriginalSizeAndHandsOverPalette() {
        final int[] size = new int[2];
        final Palette[] got = new Palette[1];
        PaletteTarget target = new PaletteTarget(p -> got[0] = p);
        // The size callback has run before getSize returns, since the array is read right after.
        target.getSize((w, h) -> { size[0] = w; size[1] = h; });
        assertArrayEquals(new int[] {Integer.MIN_VALUE, Integer.MIN_VALUE}, size);
        // A one-swatch red palette built directly from a swatch list.
        Palette palette = Palette.from(Collections.singletonList(new Palette.Swatch(Color.RED, 1)));
        // A null transition is accepted.
        target.onResourceReady(palette, null);
        // The exact palette instance reaches the consumer.
        assertSame(palette, got[0]);
    }
}
