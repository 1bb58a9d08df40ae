package velleren.namegenerator.nameshadowart.View;

/** A tile of the editor's sticker or background bar: one drawable resource. */
public class ImageItem {
    private final int resId;

    public ImageItem(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
