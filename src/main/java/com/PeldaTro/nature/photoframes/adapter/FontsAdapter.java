/*
 * Lists font names in simple text rows, drawing each name in its own typeface from FontProvider
 * and reusing row views through a holder stored in the view tag.
 */
package com.PeldaTro.nature.photoframes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.PeldaTro.nature.photoframes.util.FontProvider;

import java.util.List;

public class FontsAdapter extends ArrayAdapter<String> {

    private final FontProvider fontProvider;
    private final LayoutInflater inflater;

    static private class ViewHolder {
        TextView textView;

        ViewHolder(View convertView) {
            textView = convertView.findViewById(android.R.id.text1);
        }
    }

    public FontsAdapter(Context context, List<String> fonts, FontProvider fontProvider) {
        // Resource 0 is passed because getView inflates the row layout itself.
        super(context, 0, fonts);
        inflater = LayoutInflater.from(context);
        this.fontProvider = fontProvider;
    }

    @NonNull
    @Override
    public View getView(int position, View view, @NonNull ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated and its holder kept in the tag; a recycled row gets its holder
        // back from the tag, skipping findViewById.
        if (view == null) {

            view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);

            holder = new ViewHolder(view);

            view.setTag(holder);
        } else {

            holder = (ViewHolder) view.getTag();
        }

        final String fontName = getItem(position);

        // The typeface is fetched from the provider by name on every bind, including for recycled
        // rows.
        holder.textView.setTypeface(fontProvider.getTypeface(fontName));

        holder.textView.setText(fontName);

        return view;
    }
}
