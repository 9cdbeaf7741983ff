/*
 * Gives the typeface of a font family name that the platform has, in its normal style.
 */
package com.PeldaTro.nature.photoframes.util;

import android.graphics.Typeface;

public class FontProvider {

    public Typeface getTypeface(String name) {
        return Typeface.create(name, Typeface.NORMAL);
    }
}
