/*
 * Computes each row on demand in getItem from the current text and tab, and getView reuses a
 * fancy_text_row and puts that string into its textView. Both arrays are held by reference from
 * the caller.
 */
package velleren.namegenerator.nameshadowart.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import velleren.namegenerator.nameshadowart.R;

/**
 * Rows of the fancy text list. Tab 1: the text in each letter style; tab 2: the text in each
 * pattern; tab 3: the text in style i framed by pattern i % patterns. Unmapped characters stay.
 */
public class FontListAdapter extends BaseAdapter {

    private final Context context;
    private final String[][] fontStyles;
    private final String[] fontPatterns;
    /**
     * Must be non-null: style and String.replace both dereference it.
     */
    private String text;
    private int tab;

    public FontListAdapter(Context context, String[][] fontStyles, String[] fontPatterns, String text, int tab) {
        this.context = context;
        this.fontStyles = fontStyles;
        this.fontPatterns = fontPatterns;
        updateText(text, tab);
    }

    /**
     * Also called from the constructor; notifyDataSetChanged makes any attached list re-query the
     * count and rows.
     */
    public void updateText(String text, int tab) {
        this.text = text;
        this.tab = tab;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Tab 2 has one row per pattern, and tabs 1 and 3 have one row per style.
        return tab == 2 ? fontPatterns.length : fontStyles.length;
    }

    @Override
    public Object getItem(int position) {
        if (tab == 1) {
            return style(text, fontStyles[position]);
        }
        if (tab == 2) {
            // replace is literal, so a pattern with two "%s" repeats the name and any other %
            // codes are left as they are.
            return fontPatterns[position].replace("%s", text);
        }
        // With 10 styles and 3 patterns, row 7 styles the text with style 7 and frames it in
        // pattern 7 % 3 = 1.
        return fontPatterns[position % fontPatterns.length].replace("%s", style(text, fontStyles[position]));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fancy_text_row, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.textView)).setText((String) getItem(position));
        return convertView;
    }

    /**
     * Each ASCII letter is swapped for its entry in the 52-letter row, for example 'c' becomes
     * letters[2] and 'C' becomes letters[26 + 2] = letters[28]; digits, spaces and accented
     * letters are copied as they are.
     */
    private static String style(String text, String[] letters) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c >= 'a' && c <= 'z') {
                out.append(letters[c - 'a']);
            } else if (c >= 'A' && c <= 'Z') {
                out.append(letters[26 + c - 'A']);
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
