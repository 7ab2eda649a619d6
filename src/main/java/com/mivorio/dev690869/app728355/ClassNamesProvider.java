/*
 * Declares a single lookup that returns an array of class names for a given context.
 */
package com.mivorio.dev690869.app728355;

import android.content.Context;

/**
 * Class Names Provider
 */
public interface ClassNamesProvider {
    String[] getClassNamesArray(Context context);
}
