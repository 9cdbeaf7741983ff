/*
 * Told by OfflineStickersAdapter when its last position is bound.
 */
package com.PeldaTro.nature.photoframes;

public interface OnBottomReachedListener {

    void onBottomReached(int position);
}
