/*
 * Told by OfflineStickersAdapter when its first position is bound.
 */
package com.PeldaTro.nature.photoframes;

public interface OnTopReachedListener {

    void onTopReached(int position);
}
