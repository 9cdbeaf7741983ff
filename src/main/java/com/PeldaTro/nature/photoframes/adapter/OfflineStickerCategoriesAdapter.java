/*
 * Shows sticker category tiles from two parallel lists: image resource ids loaded with Picasso and
 * their text labels. Each tile's root view carries its resource id as its tag, and clicking a tile
 * sends that id to the registered listener.
 */
package com.PeldaTro.nature.photoframes.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.nature.photoframes.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OfflineStickerCategoriesAdapter extends RecyclerView.Adapter<OfflineStickerCategoriesAdapter.ViewHolder> implements View.OnClickListener {

    private int[] mResIds;
    private ArrayList<String> mLabels;
    private Context context;

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public interface OnRecyclerViewItemClickListener {

        void onItemClick(View view, int data, String text);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {

        this.mOnItemClickListener = listener;
    }

    /**
     * Both arrays are stored by reference; mLabels needs at least as many entries as mResIds,
     * because the item count comes from mResIds alone.
     */
    public OfflineStickerCategoriesAdapter(int[] resIds, ArrayList<String> labels) {
        this.mResIds = resIds;
        this.mLabels = labels;
        Log.d("resIds ad1:" + resIds, "resIds: " + resIds);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stickitem_gallery, parent, false);

        ViewHolder postHolder = new ViewHolder(v);
        context = parent.getContext();
        // The adapter itself is the click listener for every tile.
        v.setOnClickListener(this);
        return postHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Picasso.with(context).load(mResIds[position]).into(holder.imageView);
        // onClick later casts this tag back to int.
        holder.itemView.setTag(mResIds[position]);
        holder.text.setText(mLabels.get(position));
        holder.text.setTag(mLabels.get(position));
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The third argument is the label that onBindViewHolder stored as the text view's tag,
            // and the log line runs only when a listener is set.
            mOnItemClickListener.onItemClick(v, (int) v.getTag(), (String) v.findViewById(R.id.text).getTag());
            Log.d("resIds ad2:" + v.toString(), "resIds:2 " + v.getTag());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView text;
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_sticker);
            text = itemView.findViewById(R.id.text);
        }
    }

    @Override
    public int getItemCount() {
        // An empty resource array yields no tiles.
        return mResIds.length;
    }
}
