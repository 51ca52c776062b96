/*
 * Shows a list of image entries as swipeable pages, each an ImageView filled by Glide that reports
 * taps to an optional listener, and can advance the pages on a timer. setData copies the entries
 * into the list that the inner adapter reads for its page count and contents. autoScroller posts a
 * runnable that moves one page and then reposts itself every periodMs. A lifecycle observer on the
 * given owner stops that loop and detaches itself when the owner is destroyed.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: one page per ImageEntity, click callback and timed auto-scroll.
 */
public class BannerViewPager extends ViewPager {

    public static class ImageEntity {
        public String mDeepLink = "";
        public String mContentDescription = "";
        public String mImageLink = "";
        /** Seconds a page stays before the next one. */
        public long period;
    }

    public interface OnClickImage {
        void onClick(@Nullable ImageEntity entity);
    }

    /**
     * The only list the adapter reads; setData refills it and notifies the adapter in the same
     * call.
     */
    private final List<ImageEntity> data = new ArrayList<>();
    private OnClickImage onClickImage;
    /**
     * Timer period in milliseconds; zero or less means stopped, because the runnable reposts
     * itself only while this is positive.
     */
    private long periodMs;
    private LifecycleOwner owner;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 1) {
                // Wraps to the first page: with three pages on index 2, (2 + 1) % 3 = 0. With one
                // page or none the pager stays put, but the timer keeps running.
                setCurrentItem((getCurrentItem() + 1) % data.size(), true);
            }
            if (periodMs > 0) {
                postDelayed(this, periodMs);
            }
        }
    };

    private final LifecycleEventObserver stopOnDestroy = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // The period is zeroed so the loop cannot repost itself, and then any pending run is
            // removed.
            periodMs = 0;
            removeCallbacks(next);
            source.getLifecycle().removeObserver(this.stopOnDestroy);
            // Cleared so a later autoScroller call registers its owner afresh, even if it is the
            // same one.
            owner = null;
        }
    };

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final ImageEntity entity = data.get(position);
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setContentDescription(entity.mContentDescription);
            // The listener is read at click time, so a later setOnClickImage call also applies to
            // pages that are already built.
            image.setOnClickListener(v -> {
                if (onClickImage != null) onClickImage.onClick(entity);
            });
            if (entity.mImageLink != null && !entity.mImageLink.isEmpty()) {
                Glide.with(image).load(entity.mImageLink).into(image);
            }
            container.addView(image, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Makes the pager discard and rebuild every page after notifyDataSetChanged, so
            // setData shows new entries even at unchanged positions.
            return POSITION_NONE;
        }
    };

    public BannerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public BannerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    public void setData(@Nullable List<ImageEntity> list) {
        data.clear();
        if (list != null) data.addAll(list);
        adapter.notifyDataSetChanged();
        // Keeps the index valid: on page 4 with a new two-entry list, or with an empty list, the
        // pager jumps to 0 without animation.
        if (getCurrentItem() >= data.size()) setCurrentItem(0, false);
    }

    public void setOnClickImage(@Nullable OnClickImage listener) {
        onClickImage = listener;
    }

    /**
     * Moves to the next page every periodSeconds until owner is destroyed; a new call replaces the old timer.
     */
    public void autoScroller(@NonNull LifecycleOwner owner, long periodSeconds) {
        // Cancels any pending run first, so repeated calls do not leave two timer chains.
        removeCallbacks(next);
        if (this.owner != owner) {
            if (this.owner != null) this.owner.getLifecycle().removeObserver(stopOnDestroy);
            this.owner = owner;
            owner.getLifecycle().addObserver(stopOnDestroy);
        }
        // Converts seconds to milliseconds, so 5 becomes 5000; zero or a negative value leaves the
        // timer stopped while the owner stays observed.
        periodMs = periodSeconds * 1000;
        if (periodMs > 0) postDelayed(next, periodMs);
    }
}
