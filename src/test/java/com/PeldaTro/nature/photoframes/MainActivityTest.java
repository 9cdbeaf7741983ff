/*
 * Robolectric tests that start MainActivity through its full lifecycle, check that all three lists
 * get rows, and tap a category tile and a sticker cell to read the toast each one raises. Sticker
 * taps only reach the listener once a cell's image has loaded, so the first test polls the main
 * looper until every visible image cell carries a tag. A second test clears the shadow
 * ConnectivityManager's active network to check the connection helper both ways.
 */
package com.PeldaTro.nature.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheListsAndToastsTappedPicks() throws Exception {
        // setup() drives the activity through create, start and resume so the lists lay out their
        // children.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.categories);
        RecyclerView stickers = activity.findViewById(R.id.stickers);
        ListView fonts = activity.findViewById(R.id.fonts);
        // The sticker grid needs more than one child because position 0 is an ad slot and the
        // first image sits at position 1.
        assertTrue(categories.getChildCount() > 0 && stickers.getChildCount() > 1 && fonts.getChildCount() > 0);

        categories.getChildAt(1).performClick();
        assertEquals("Trees", ShadowToast.getTextOfLatestToast());

        // Every shown sticker is awaited, as OfflineStickersAdapterTest says why.
        for (int i = 0; i < 500 && !stickersLoaded(stickers); i++) {
            // idle runs the tasks posted to the main looper, including Glide's result delivery;
            // the sleep gives Glide's worker threads time, for at most 500 rounds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Position 1 maps to sticker index 1 - 0 - 1 = 0, so the toast names the first entry of
        // sticker_drawables.
        stickers.getLayoutManager().findViewByPosition(1).performClick();
        assertEquals("sticker_sun", ShadowToast.getTextOfLatestToast());
    }

    private static boolean stickersLoaded(RecyclerView stickers) {
        for (int c = 0; c < stickers.getChildCount(); c++) {
            View cell = stickers.getChildAt(c);
            // Positions divisible by seven are ad slots, which never get a tag, so only image
            // cells are checked.
            if (stickers.getChildAdapterPosition(cell) % 7 != 0 && cell.getTag() == null) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void connectionCheckFollowsTheActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(MainActivity.InternetConnection.checkConnection(context));
        // Robolectric starts with a connected active network, so the first check passes; setting
        // it to null makes getActiveNetworkInfo return null.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(MainActivity.InternetConnection.checkConnection(context));
    }
}
