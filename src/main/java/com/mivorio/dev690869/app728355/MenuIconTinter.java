/*
 * Tints a menu item's icon. The icon is wrapped and mutated before the tint, so the tint stays on
 * this item's copy and does not reach drawables that share its state; the result is then set back
 * on the item. A null item or a missing icon is left alone.
 */
package com.mivorio.dev690869.app728355;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

/**
 * Menu Icon Tinting Helper Class
 */
public final class MenuIconTinter {
    public static void tintIcon(MenuItem menuItem, int tintColor) {
        if (menuItem == null) {
            return;
        }
        Drawable menuIcon = menuItem.getIcon();
        if (menuIcon != null) {
            Drawable mutableMenuIcon = android.support.v4.graphics.drawable.DrawableCompat.wrap(menuIcon);
            android.support.v4.graphics.drawable.DrawableCompat.setTint(mutableMenuIcon.mutate(), tintColor);
            menuItem.setIcon(mutableMenuIcon);
        }
    }
}
