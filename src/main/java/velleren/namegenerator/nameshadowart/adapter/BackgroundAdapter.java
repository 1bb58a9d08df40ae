package velleren.namegenerator.nameshadowart.adapter;

import android.content.Context;

import java.util.List;

import velleren.namegenerator.nameshadowart.View.ImageItem;

/** The background bar: the same image tiles as the sticker bar. */
public class BackgroundAdapter extends StickerAdapter {
    public BackgroundAdapter(Context context, List<ImageItem> items) {
        super(context, items);
    }
}
