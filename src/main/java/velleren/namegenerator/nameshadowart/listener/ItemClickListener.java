/*
 * Callback for image-tile taps: the tapped view, its ImageItem and its adapter position.
 */
package velleren.namegenerator.nameshadowart.listener;

import android.view.View;

import velleren.namegenerator.nameshadowart.View.ImageItem;

public interface ItemClickListener {
    void onItemClick(View view, ImageItem item, int position);
}
