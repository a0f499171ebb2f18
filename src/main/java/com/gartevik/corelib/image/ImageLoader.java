/*
 * Eager singleton that loads an image URL into an ImageView through Glide.
 */
package com.gartevik.corelib.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(String url, ImageView imageView) {
        // Glide is started from the view's own context, so callers pass no context.
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
