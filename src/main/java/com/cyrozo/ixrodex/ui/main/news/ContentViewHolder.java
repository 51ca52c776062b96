/*
 * Binds one NewsItem into a row and wires its tap areas. bindFeedItem sets the binding data first,
 * then fills type, elapsed time and like state, then attaches listeners that read the item back
 * from the binding. Because of this, the order of those calls must hold. A like tap requests the
 * opposite of the current flag through NewsApi, shows MainActivity's loading overlay, and on
 * success flips the item's flag and count.
 */
package com.cyrozo.ixrodex.ui.main.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import pellara.widget.utils.CAppTime;

import com.v6.data.response.NewsItem;
import com.cyrozo.ixrodex.R;
import com.cyrozo.ixrodex.databinding.ItemContentBinding;
import com.cyrozo.ixrodex.http.Apis.NewsApi;
import com.cyrozo.ixrodex.ui.main.MainActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ContentViewHolder extends RecyclerView.ViewHolder {
    NewsApi newsApi = new NewsApi();

    public final ItemContentBinding mBinding;
    private final RecyclerView.Adapter mAdapter;

    public ContentViewHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView);
        this.mBinding = ItemContentBinding.bind(itemView);
        this.mAdapter = adapter;
    }

    public void bindFeedItem(NewsItem newsItem) {
        mBinding.setData(newsItem);
        bindCookedData(newsItem);
        attachAction();
    }

    private void bindCookedData(NewsItem newsItem) {
        this.mBinding.tvType.setText(newsItem.entryType);

        // Elapsed time is computed once at bind time and is not refreshed while the row stays on
        // screen.
        String passTime = CAppTime.calculatePassTimeIgnoreTimeZone(newsItem.dateCreated);
        this.mBinding.tvTime.setText(passTime);

        this.mBinding.chkLike.setSelected(newsItem.isLike);
        if (newsItem.isLike) {
            this.mBinding.tvLike.setText(" " + newsItem.likes);
            this.mBinding.tvLike.setTextColor(mBinding.tvLike.getResources().getColor(R.color.app_black_1));
        } else {
            this.mBinding.tvLike.setText(" " + newsItem.likes);
            this.mBinding.tvLike.setTextColor(mBinding.tvLike.getResources().getColor(R.color.app_black_1));
        }
    }

    private void attachAction(){
        // This works only because setData ran first in bindFeedItem. The like listener keeps this
        // item even if the holder is later rebound, when new listeners replace these.
        final NewsItem data = this.mBinding.getData();

        mBinding.getRoot().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
            }
        });

        mBinding.layoutSave.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
            }
        });

        mBinding.layoutLike.setOnClickListener(view -> {
            dueWithLikeEvent(data);
        });
        mBinding.layoutShare.setOnClickListener(view -> {

        });
    }

    private void dueWithLikeEvent(final NewsItem newsItem) {
        if(MainActivity.getmActivityRef() != null){
            MainActivity.getmActivityRef().showLoading(true);
        }

        // The requested state is the negation of the flag at tap time; for example, isLike false
        // with likes 4 asks for true.
        final boolean like = !newsItem.isLike;
        newsApi.like(like, newsItem.id).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {

                // If the flag already equals the requested state when the response arrives, the
                // item is left alone so the count is not changed twice.
                if(newsItem.isLike == like){
                    return;
                }
                // Recycled holders may now show another item, so views are touched only while this
                // item is still bound; the item's fields update either way. In the example, likes
                // becomes 5.
                boolean shown = mBinding.getData() == newsItem;
                if(newsItem.isLike){
                    newsItem.isLike = false;
                    if (shown) mBinding.chkLike.setSelected(false);
                    newsItem.likes --;
                }else{
                    newsItem.isLike = true;
                    if (shown) mBinding.chkLike.setSelected(true);
                    newsItem.likes ++;
                }

                if (shown) mBinding.tvLike.setText(" " + newsItem.likes);

            }

            @Override
            public void onError(Throwable e) {
                // The overlay is closed on error and on completion, not in onNext; on error the
                // item stays unchanged.
                if (MainActivity.getmActivityRef() != null) MainActivity.getmActivityRef().closeLoading();
            }

            @Override
            public void onComplete() {
                if (MainActivity.getmActivityRef() != null) MainActivity.getmActivityRef().closeLoading();
            }
        });
    }
}
