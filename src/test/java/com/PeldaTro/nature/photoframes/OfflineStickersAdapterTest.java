/*
 * Robolectric tests that drive OfflineStickersAdapter directly, with no RecyclerView: grid builds
 * 20 stickers cycling over the first eight sticker drawables, bind creates a holder of the
 * position's view type and binds it, and awaitImage waits for Glide to finish. The tests check an
 * image cell after its load and on tap, a tap on a cell whose load failed, an ad slot filled from
 * the supplied ad, the item count with the top and bottom callbacks, and the random colour.
 */
package com.PeldaTro.nature.photoframes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OfflineStickersAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled by grid from the first eight entries of sticker_drawables, so grid must run before
     * any assertion reads it.
     */
    private final int[] drawables = new int[8];

    private OfflineStickersAdapter grid(List<UnifiedNativeAd> ads) {
        TypedArray array = context.getResources().obtainTypedArray(R.array.sticker_drawables);
        for (int i = 0; i < drawables.length; i++) {
            drawables[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        List<Object> stickers = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // Sticker i uses drawable i % 8, so sticker 7 gets drawables[7] and sticker 19 gets
            // drawables[3].
            stickers.add(new Sticker(i, String.valueOf(drawables[i % drawables.length])));
        }
        return new OfflineStickersAdapter(context, stickers, ads);
    }

    private OfflineStickersAdapter.ViewHolder bind(OfflineStickersAdapter adapter, int position) {
        // The FrameLayout serves only as the parent for inflation; the view type makes positions
        // divisible by seven inflate the ad layout.
        OfflineStickersAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    // Each test awaits every Glide load it starts: Robolectric drops the main looper's messages
    // between tests, and Glide would keep a load whose result was dropped for the next one.
    private static void awaitImage(OfflineStickersAdapter.ViewHolder cell) throws InterruptedException {
        // The tag appears only when onResourceReady runs; after 500 rounds the loop gives up and
        // the assertions that follow report the failure.
        for (int i = 0; i < 500 && cell.itemView.getTag() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void imageCellShowsLoadedStickerAndHandsItOnWhenTapped() throws Exception {
        OfflineStickersAdapter adapter = grid(new ArrayList<>());
        int[] picked = new int[2];
        adapter.setOnItemClickListener((view, data, id) -> {
            picked[0] = data;
            picked[1] = id;
        });
        // Position 9 maps to 9 - 1 - 1 = 7, so the cell shows sticker 7, with drawables[7] as its
        // tag and 7 as its id.
        OfflineStickersAdapter.ViewHolder cell = bind(adapter, 9);
        awaitImage(cell);

        assertEquals(View.VISIBLE, cell.imageView.getVisibility());
        assertEquals(View.INVISIBLE, cell.progress.getVisibility());
        assertEquals(drawables[7], cell.itemView.getTag());
        assertEquals(7, cell.itemView.getId());
        // The adapter itself is the cell's click listener, so performClick runs its onClick and
        // hands the tag and id on.
        cell.itemView.performClick();
        assertArrayEquals(new int[]{drawables[7], 7}, picked);
    }

    @Test
    public void tapOnACellWhoseImageFailedHandsNothingOn() throws Exception {
        OfflineStickersAdapter adapter = new OfflineStickersAdapter(context, Arrays.asList(
                new Sticker(0, String.valueOf(R.drawable.sticker_sun)), new Sticker(1, "0")), new ArrayList<>());
        List<Integer> picked = new ArrayList<>();
        adapter.setOnItemClickListener((view, data, id) -> picked.add(id));
        OfflineStickersAdapter.ViewHolder cell = bind(adapter, 1);
        awaitImage(cell);
        // Binding position 2 shows sticker 1 and clears the tag left by the first load; the failed
        // load never sets it again.
        adapter.onBindViewHolder(cell, 2); // the reused cell now shows a sticker that fails to load
        cell.itemView.performClick();
        assertTrue(picked.isEmpty());
    }

    @Test
    public void onlineAdSlotShowsTheSuppliedAd() {
        OfflineStickersAdapter adapter = grid(Collections.singletonList(new UnifiedNativeAd("Hike", "Trails near you", "Go", null)));
        // Position 7 is slot 1 with no cached ad, so the first supplied ad is shown; it is not
        // cached, because slot 0 was never filled.
        View slot = bind(adapter, 7).itemView;

        assertEquals("Hike", ((TextView) slot.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Trails near you", ((TextView) slot.findViewById(R.id.ad_body)).getText().toString());
        assertEquals("Go", ((TextView) slot.findViewById(R.id.ad_call_to_action)).getText().toString());
    }

    @Test
    public void countReachesEveryItemAndTheEndsTellTheirListeners() throws Exception {
        OfflineStickersAdapter adapter = grid(new ArrayList<>());
        List<String> told = new ArrayList<>();
        adapter.setOnTopReachedListener(position -> told.add("top " + position));
        adapter.setOnBottomReachedListener(position -> told.add("bottom " + position));
        // 20 + (20 + 5) / 6 = 20 + 4 = 24.
        assertEquals(24, adapter.getItemCount());

        // Position 0 fires the top listener; it is an ad slot, and with no supplied ads its layout
        // stays empty.
        bind(adapter, 0);
        // Position 23 is getItemCount() - 1, so it fires the bottom listener; it maps to 23 - 3 -
        // 1 = 19, the last sticker.
        OfflineStickersAdapter.ViewHolder last = bind(adapter, 23);
        awaitImage(last);
        assertEquals(19, last.itemView.getId());
        // Only these two binds tell a listener, top first.
        assertEquals(Arrays.asList("top 0", "bottom 23"), told);
    }

    @Test
    public void randomColourIsOneOfTheEight() {
        List<Integer> colours = new ArrayList<>();
        for (String hex : new String[]{"#9ACCCD", "#8FD8A0", "#CBD890", "#DACC8F", "#D9A790", "#D18FD9", "#FF6772", "#DDFB5C"}) {
            colours.add(Color.parseColor(hex));
        }
        // getColor reads the drawable's colour so it can be compared with the parsed values.
        assertTrue(colours.contains(grid(new ArrayList<>()).getRandomDrawbleColor().getColor()));
    }
}
