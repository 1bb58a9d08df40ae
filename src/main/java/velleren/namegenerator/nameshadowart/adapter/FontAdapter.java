/*
 * Binds each font asset path to a sample row from item_art_font, drawn in that font, and passes
 * each tap to the single FontClickListener set on the adapter.
 */
package velleren.namegenerator.nameshadowart.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import velleren.namegenerator.nameshadowart.R;
import velleren.namegenerator.nameshadowart.listener.FontClickListener;

/** The font bar: a sample in each font (asset paths); a tap reports the view, path and position. */
public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<String> fonts;
    /**
     * Must be set before the first tap, since onClick calls it directly.
     */
    private FontClickListener listener;

    public FontAdapter(Context context, List<String> fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    public void setOnFontClickListener(FontClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass; the layout's root must be a
        // TextView because onBindViewHolder casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_art_font, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final String font = fonts.get(position);
        TextView sample = (TextView) holder.itemView;
        sample.setTypeface(Typeface.createFromAsset(context.getAssets(), font));
        sample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound, so it is the row's adapter position
                // as of that bind.
                listener.onFontClick(v, font, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list given to the constructor, so items added to that list show
        // only after a notify call.
        return fonts.size();
    }
}
