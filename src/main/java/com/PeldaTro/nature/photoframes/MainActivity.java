/*
 * The launcher screen: sticker categories in a horizontal list, the sticker grid and the font
 * list, all filled from the app's resources. A tapped category or sticker is shown in a Toast.
 */
package com.PeldaTro.nature.photoframes;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.nature.photoframes.adapter.FontsAdapter;
import com.PeldaTro.nature.photoframes.adapter.OfflineStickerCategoriesAdapter;
import com.PeldaTro.nature.photoframes.util.FontProvider;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Both click interfaces meet here; the two onItemClick overloads differ only in their third
 * parameter, String for category tiles and int for stickers, so Java picks one by that type.
 */
public class MainActivity extends Activity implements OfflineStickerCategoriesAdapter.OnRecyclerViewItemClickListener,
        OfflineStickersAdapter.OnRecyclerViewItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Resources res = getResources();

        // The tile count comes from the drawable array alone, so category_labels needs at least as
        // many entries as category_drawables; the labels are copied into a new ArrayList because
        // the adapter's constructor takes that type.
        OfflineStickerCategoriesAdapter categories = new OfflineStickerCategoriesAdapter(drawableIds(R.array.category_drawables),
                new ArrayList<>(Arrays.asList(res.getStringArray(R.array.category_labels))));
        categories.setOnItemClickListener(this);
        RecyclerView categoryList = findViewById(R.id.categories);
        categoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        categoryList.setAdapter(categories);

        // The grid draws from a separate resource array from the category tiles, read with the
        // same helper.
        int[] stickerIds = drawableIds(R.array.sticker_drawables);
        List<Object> stickers = new ArrayList<>();
        for (int i = 0; i < stickerIds.length; i++) {
            // Each sticker gets its array index as id and its drawable resource id written as a
            // decimal string, which the grid parses back with Integer.valueOf; the third drawable
            // becomes a Sticker with id 2.
            stickers.add(new Sticker(i, String.valueOf(stickerIds[i])));
        }
        // Nothing in the app loads ads, so the grid's ad slots stay empty.
        OfflineStickersAdapter grid = new OfflineStickersAdapter(this, stickers, new ArrayList<UnifiedNativeAd>());
        grid.setOnItemClickListener(this);
        RecyclerView stickerGrid = findViewById(R.id.stickers);
        // Three columns; the adapter's ad slots at positions 0, 7, 14 and so on take grid cells
        // like any other item.
        stickerGrid.setLayoutManager(new GridLayoutManager(this, 3));
        stickerGrid.setAdapter(grid);

        ListView fonts = findViewById(R.id.fonts);
        fonts.setAdapter(new FontsAdapter(this, Arrays.asList(res.getStringArray(R.array.font_names)),
                new FontProvider()));
    }

    /**
     * Gives the resource id of each entry of a typed array resource, with 0 for an entry that is
     * not a resource.
     */
    private int[] drawableIds(int arrayId) {
        TypedArray drawables = getResources().obtainTypedArray(arrayId);
        int[] ids = new int[drawables.length()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = drawables.getResourceId(i, 0);
        }
        // recycle releases the TypedArray, so it must come after the last getResourceId call.
        drawables.recycle();
        return ids;
    }

    @Override
    public void onItemClick(View view, int data, String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClick(View view, int data, int id) {
        Toast.makeText(this, getResources().getResourceEntryName(data), Toast.LENGTH_SHORT).show();
    }

    /**
     * Static helper that OfflineStickersAdapter calls before caching an ad for a slot.
     */
    public static class InternetConnection {

        /**
         * True when the active network is connected, false when there is none.
         */
        public static boolean checkConnection(Context context) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no active network, and the && check
            // stops before isConnected in that case.
            NetworkInfo network = manager.getActiveNetworkInfo();
            return network != null && network.isConnected();
        }
    }
}
