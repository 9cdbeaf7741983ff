/*
 * Binds a one-tile OfflineStickerCategoriesAdapter by hand, waits for Picasso to set the tile's
 * image, then taps the tile and checks that the listener gets the drawable resource id and the
 * label.
 */
package com.PeldaTro.nature.photoframes.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.PeldaTro.nature.photoframes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OfflineStickerCategoriesAdapterTest {

    @Test
    public void tileShowsLabelAndImageAndHandsBothOnWhenTapped() throws Exception {
        OfflineStickerCategoriesAdapter adapter = new OfflineStickerCategoriesAdapter(
                new int[]{R.drawable.cat_sky}, new ArrayList<>(Arrays.asList("Sky")));
        Object[] picked = new Object[2];
        adapter.setOnItemClickListener((view, data, text) -> {
            picked[0] = data;
            picked[1] = text;
        });
        OfflineStickerCategoriesAdapter.ViewHolder tile =
                adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(tile, 0);
        // The label is set during the bind itself, while the image only arrives after Picasso
        // finishes.
        assertEquals("Sky", tile.text.getText().toString());

        for (int i = 0; i < 500 && tile.imageView.getDrawable() == null; i++) {
            // idleFor moves the main looper clock 50 ms per round so Picasso's main-thread work
            // runs, and the sleep lets its worker threads finish, for at most 500 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertNotNull(tile.imageView.getDrawable());

        tile.itemView.performClick();
        // data comes from the tile's tag and text from the tag of the tile's text view, both set
        // in onBindViewHolder.
        assertEquals(R.drawable.cat_sky, picked[0]);
        assertEquals("Sky", picked[1]);
    }
}
