/*
 * Shows each ImageItem's drawable in an ImageView row from item_art_image and passes each tap,
 * with the item and its position, to the single ItemClickListener. BackgroundAdapter reuses it
 * unchanged.
 */
package velleren.namegenerator.nameshadowart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import velleren.namegenerator.nameshadowart.R;
import velleren.namegenerator.nameshadowart.View.ImageItem;
import velleren.namegenerator.nameshadowart.listener.ItemClickListener;

/** A bar of image tiles; a tap reports the tile's view, item and position. */
public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<ImageItem> items;
    /**
     * Must be set before the first tap, since onClick calls it directly.
     */
    private ItemClickListener listener;

    public StickerAdapter(Context context, List<ImageItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated root must itself be an ImageView, because onBindViewHolder casts itemView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_art_image, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ImageItem item = items.get(position);
        ((ImageView) holder.itemView).setImageResource(item.getResId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item and position are captured at bind time, so a recycled row reports what it
                // was last bound to.
                listener.onItemClick(v, item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
