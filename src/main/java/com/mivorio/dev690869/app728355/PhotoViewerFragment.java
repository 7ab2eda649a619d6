/*
 * Builds one page from its argument bundle: the asset path, title, caption text and whether
 * captions show. The photo comes from the shared ImageLoader through the viewer settings, either
 * at once on a cache hit or later through PhotoViewLoadCallback. The caption flag lives in the
 * arguments, so updateCaptions works before the view exists and a rebuilt view starts in the
 * latest state. The settings object passed to newInstance is held only in a field.
 */
package com.mivorio.dev690869.app728355;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the photo viewer: the photo, with its title and caption in a sliding panel at the
 * foot of the page. The arguments survive recreation; the shared settings are obtained again.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_ASSET_PATH = "asset_path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_VISIBLE = "captions_visible";

    /**
     * Not part of the saved state, so it is null after the system recreates the fragment.
     */
    private ViewerSettings viewerSettings = null;
    /**
     * Null until onCreateView runs.
     */
    private SlidingPanel captionPanel = null;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean captionsVisible, ViewerSettings viewerSettings) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ASSET_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
        fragment.setArguments(args);
        // Set directly on the new object; the system's own recreation bypasses this line.
        fragment.viewerSettings = viewerSettings;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // A fragment recreated by the system was not built by newInstance
        if (viewerSettings == null) {
            // getInstance returns the process-wide instance, creating it if none exists yet.
            viewerSettings = ViewerSettings.getInstance(getActivity());
        }
        // Not attached here; the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.photo_viewer_page, container, false);

        String assetPath = args.getString(ARG_ASSET_PATH);
        PhotoView photoView = view.findViewById(R.id.photo);
        PhotoViewLoadCallback cb = new PhotoViewLoadCallback(photoView, assetPath);
        // The tag names the path this view is waiting for.
        photoView.setTag(assetPath);
        // A hit returns the drawable and the callback is never called; a miss returns null and the
        // photo arrives later.
        BitmapDrawable content = viewerSettings.imageLoader.loadBitmap(assetPath, cb);
        if (content != null) {
            photoView.setImageDrawable(content);
            // No load is pending, so the tag is cleared.
            photoView.setTag(null);
        }
        // A long press opens the activity's context menu (wallpaper, share)
        registerForContextMenu(photoView);

        ((TextView) view.findViewById(R.id.photo_title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.photo_caption)).setText(args.getString(ARG_CAPTION));
        captionPanel = view.findViewById(R.id.caption_panel);
        ViewCompat.setBackground(captionPanel, ShadowDrawableCache.getShadowDrawable());
        // The initial state is applied without animation, so a page does not slide its panel as it
        // appears.
        captionPanel.setShown(args.getBoolean(ARG_CAPTIONS_VISIBLE), false);
        return view;
    }

    /**
     * May be called before the view exists (the activity reaches pages as the pager creates
     * them); the state is kept in the arguments, which the view is built from.
     */
    public void updateCaptions(boolean visible, boolean transition) {
        // Stored first so a view built later, or rebuilt after recreation, reads the new value.
        getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, visible);
        // Pages without a view yet only record the state.
        if (captionPanel != null) {
            captionPanel.setShown(visible, transition);
        }
    }
}
