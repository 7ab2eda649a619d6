/*
 * A ViewPager subclass that adds no behaviour, offering the constructors used from code and from
 * XML layout inflation.
 */
package com.mivorio.dev690869.app728355;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the photo viewer (layout photo_main).
 */
public class PhotoViewPager extends ViewPager {
    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
