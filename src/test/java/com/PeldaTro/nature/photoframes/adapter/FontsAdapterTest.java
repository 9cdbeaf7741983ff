/*
 * Checks FontsAdapter.getView with a FontProvider: a new row shows the name at its position in
 * that name's typeface, and a row passed back as convertView is reused and switched to the other
 * name and typeface.
 */
package com.PeldaTro.nature.photoframes.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.PeldaTro.nature.photoframes.util.FontProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FontsAdapterTest {

    @Test
    public void rowsShowEachNameInItsTypefaceAlsoWhenRecycled() {
        Context context = RuntimeEnvironment.getApplication();
        FontProvider fonts = new FontProvider();
        FontsAdapter adapter = new FontsAdapter(context, Arrays.asList("serif", "monospace"), fonts);
        FrameLayout parent = new FrameLayout(context);

        TextView row = (TextView) adapter.getView(1, null, parent);
        assertEquals("monospace", row.getText().toString());
        // The expected typeface comes from the same FontProvider, so the test follows whatever
        // Typeface.create returns for that family name.
        assertEquals(fonts.getTypeface("monospace"), row.getTypeface());

        // assertSame shows that getView hands back the view it was given instead of inflating a
        // new one.
        assertSame(row, adapter.getView(0, row, parent));
        assertEquals("serif", row.getText().toString());
        assertEquals(fonts.getTypeface("serif"), row.getTypeface());
        // Fails if a reused row keeps the typeface of its earlier name.
        assertNotEquals(fonts.getTypeface("monospace"), row.getTypeface());
    }
}
