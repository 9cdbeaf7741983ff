/*
 * Feeds a RecyclerView that mixes native ad slots with image items. Every position divisible by
 * seven is an ad slot, and every other position maps back to an entry of stickers. Ads are cached
 * in mAdItems as slots are bound, taken from the first entry of aditems when the connection check
 * passes; getItemCount covers every item and the ad slots before and between them. Image cells
 * load through Glide; once an image is ready, the cell stores the image value as its tag and the
 * item id as its view id, and onClick passes both to the registered listener.
 */
package com.PeldaTro.nature.photoframes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class OfflineStickersAdapter extends RecyclerView.Adapter<OfflineStickersAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    UnifiedNativeAd nativeAd;
    private List<Object> stickers;
    private static final int POST_TYPE = 0;
    private static final int NATIVE_APP_INSTALL_AD_VIEW_TYPE = 1;
    private static final int NATIVE_CONTENT_AD_VIEW_TYPE = 2;
    private static final int STICKER_VIEW_TYPE = 0;
    OnBottomReachedListener onBottomReachedListener;
    OnTopReachedListener onTopReachedListener;
    private int lastItemPosition = -1;

    /**
     * Ads supplied by the caller; only the entry at index 0 is ever read, in onBindViewHolder.
     */
    private final List<UnifiedNativeAd> aditems;
    /**
     * Ads already assigned to slots, indexed by slot number (position / 7); it starts empty and
     * only grows in onBindViewHolder.
     */
    private List<UnifiedNativeAd> mAdItems;

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private int i = 0;

    // every AD_DISPLAY_FREQUENCY-th position (starting at 0) shows a native ad
    private int AD_DISPLAY_FREQUENCY = 7;

    private ColorDrawable[] vibrantLightColorList = {
            new ColorDrawable(Color.parseColor("#9ACCCD")),
            new ColorDrawable(Color.parseColor("#8FD8A0")),
            new ColorDrawable(Color.parseColor("#CBD890")),
            new ColorDrawable(Color.parseColor("#DACC8F")),
            new ColorDrawable(Color.parseColor("#D9A790")),
            new ColorDrawable(Color.parseColor("#D18FD9")),
            new ColorDrawable(Color.parseColor("#FF6772")),
            new ColorDrawable(Color.parseColor("#DDFB5C"))};

    @Override
    public int getItemCount() {

        // Every item plus one ad slot ahead of each run of six, cached or not: 20 items give 24.
        return stickers.size() + (stickers.size() + AD_DISPLAY_FREQUENCY - 2) / (AD_DISPLAY_FREQUENCY - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Slot positions are 0, 7, 14 and so on; STICKER_VIEW_TYPE equals 0, so every other
        // position gets view type 0.
        return (position % AD_DISPLAY_FREQUENCY == 0) ? NATIVE_APP_INSTALL_AD_VIEW_TYPE : STICKER_VIEW_TYPE;
    }

    /**
     * aditems is kept by reference, so changes the caller makes to that list are seen when ad
     * slots are bound.
     */
    public OfflineStickersAdapter(Context context, List<Object> stickers, List<UnifiedNativeAd> aditems) {
        this.context = context;
        this.aditems = aditems;
        this.stickers = stickers;
        mAdItems = new ArrayList<>();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every case falls through to default, so the layout choice rests only on the viewType
        // check below.
        switch (viewType) {

            case NATIVE_CONTENT_AD_VIEW_TYPE:

            case NATIVE_APP_INSTALL_AD_VIEW_TYPE:

            default:

                if (viewType == NATIVE_APP_INSTALL_AD_VIEW_TYPE) {


                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.ad_unified, parent, false);

                    return new UnifiedNativeAdViewHolder(view);
                } else {
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.gallery2, parent, false);

                    ViewHolder postHolder = new ViewHolder(view);
                    // The adapter itself handles clicks on image cells; ad cells get no click
                    // listener here.
                    view.setOnClickListener(this);
                    return postHolder;
                }
        }
    }


    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener){

        this.onBottomReachedListener = onBottomReachedListener;
    }

    public void setOnTopReachedListener(OnTopReachedListener onTopReachedListener){

        this.onTopReachedListener = onTopReachedListener;
    }
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {

        final int viewType = getItemViewType(position);

        lastItemPosition = position;
        if (position == 0 && onTopReachedListener != null) {
            onTopReachedListener.onTopReached(position);
        }
        if (lastItemPosition == getItemCount() - 1 && onBottomReachedListener != null) {
            onBottomReachedListener.onBottomReached(position);
        }
        if (viewType == NATIVE_APP_INSTALL_AD_VIEW_TYPE) {

            // Reuse the ad cached for this slot if there is one: position 14 is slot 2, so at
            // least three cached ads are needed.
            if (mAdItems.size() > position / AD_DISPLAY_FREQUENCY) {
                nativeAd = mAdItems.get(position / AD_DISPLAY_FREQUENCY);
            } else {

                // Otherwise take the first supplied ad; if aditems is empty, nativeAd keeps
                // whatever the field held from an earlier bind, possibly null.
                if (aditems.size() != 0){
                    nativeAd = aditems.get(0);

                }

                // The ad is cached only when the connection check passes and the earlier slots
                // are cached, so it lands at its slot's index; the count does not depend on it.
                if (MainActivity.InternetConnection.checkConnection(context)) {
                    if (nativeAd != null) {
                        if (mAdItems.size() == position / AD_DISPLAY_FREQUENCY) {

                            mAdItems.add(nativeAd);

                        }
                    }
                }

            }

            // With no ad available, the inflated ad layout is left unpopulated.
            if (nativeAd != null) {
                populateNativeAdView(nativeAd, ((UnifiedNativeAdViewHolder) viewHolder).getAdView());
            }
        }
        else {
            // map the adapter position to the item index, skipping the ad slots before it
            int i = position -( position/AD_DISPLAY_FREQUENCY)-1;

            Log.d("image is: "+stickers.size(),"image is: "+i);
            // Position 8 gives 8 - 1 - 1 = 6 and position 1 gives 0, so positions 1 to 6 show
            // items 0 to 5 and position 8 shows item 6.
            final Sticker sticker = (Sticker) stickers.get(i);
            // The context field is replaced by the image view's context, which this Glide request
            // then uses.
            context = viewHolder.imageView.getContext();
            // A reused cell forgets its earlier item until this item's image is ready.
            viewHolder.itemView.setTag(null);

            // The image link is converted with Integer.valueOf and loaded as an Integer model,
            // matching the listener's type parameters.
            Glide.with(context)
                    .load(Integer.valueOf(sticker.getImageLink()))
                    .listener(new RequestListener<Integer, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide; the progress bar
                            // is not hidden in this case.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // onClick reads the tag and id set here, so they describe the item
                            // whose image last finished loading into this view.
                            viewHolder.imageView.setVisibility(View.VISIBLE);
                            viewHolder.progress.setVisibility(View.INVISIBLE);
                            viewHolder.itemView.setTag(Integer.valueOf(sticker.getImageLink()));
                            viewHolder.itemView.setId(sticker.getId());
                            return false;
                        }
                    })
                    .into(viewHolder.imageView);
        }
    }

    /**
     * Fills the headline, body, call-to-action and icon views that the holder registered with
     * adView, then binds the ad to the view.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd,
                                      UnifiedNativeAdView adView) {

        TextView headlineView = (TextView) adView.getHeadlineView();
        headlineView.setText(nativeAd.getHeadline());

        TextView bodyView = (TextView) adView.getBodyView();
        bodyView.setText(nativeAd.getBody());

        Button callToActionView = (Button) adView.getCallToActionView();
        callToActionView.setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {

            @Override
            public void onVideoEnd() {

                super.onVideoEnd();
            }
        });

        // INVISIBLE keeps the icon's space in the layout when the ad has no icon.
        if (icon == null) {

            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {

            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Picks one of the eight colours uniformly, using a new Random on each call; the returned
     * ColorDrawable is the shared array element.
     */
    public ColorDrawable getRandomDrawbleColor() {
        int idx = new Random().nextInt(vibrantLightColorList.length);
        return vibrantLightColorList[idx];
    }

    @Override
    public void onClick(View v) {
        // A cell whose image is not ready has no tag, and a tap on it hands nothing on.
        if (mOnItemClickListener != null && v.getTag() != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag(), v.getId());
        }
    }

    /**
     * Holder for ad cells; its superclass constructor also looks up the image and progress views
     * by id in the ad layout.
     */
    private class UnifiedNativeAdViewHolder extends ViewHolder {

        private UnifiedNativeAdView adView;

        public UnifiedNativeAdView getAdView() {
            return adView;
        }

        public UnifiedNativeAdViewHolder(View view) {
            super(view);

            adView = view.findViewById(R.id.ad_view);

            // Registering each asset view is what lets the getters in populateNativeAdView return
            // them.
            adView.setMediaView(adView.findViewById(R.id.ad_media));

            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        ProgressBar progress;
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_sticker);
            progress = itemView.findViewById(R.id.progress);
        }
    }

    public interface OnRecyclerViewItemClickListener {

        /**
         * data is the image value from the view tag, and id is the view id set once the image
         * loads.
         */
        void onItemClick(View view, int data,int id);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {

        this.mOnItemClickListener = listener;
    }
}
