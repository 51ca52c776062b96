/*
 * Loads the saved news of the current meeting in pages and shows them to a bound view through
 * observable fields. Each request builds a new NewsApi from the current user and meeting.
 * subscribe() runs the first load. onRefreshList replaces the whole result, while onLoadMoreList
 * adds to the same NewsRes object and then calls notifyChange. After each page that loads, isEnd
 * and mLoadMoreStatus are worked out again, so the footer shows the end, nothing, or an error.
 */
package com.v6.ui.news.save;

import androidx.databinding.ObservableField;

import com.ixrodex.legacy.widget.recyclerView.footer.LoadMoreFooterView;
import com.ixrodex.user.source.entities.UserEntity;
import com.v6.BaseViewModel;
import com.v6.IxroDex;
import com.v6.data.response.NewsRes;
import com.v6.data.source.NewsApi;
import com.v6.utils.CXGlobalTools;

import io.reactivex.Observable;

/**
 * The user's saved news of the current meeting, loaded page by page.
 */
public class SavedVM extends BaseViewModel {
    public final ObservableField<Boolean> isLoading = new ObservableField<>(false);
    public final ObservableField<NewsRes> mNewsResource = new ObservableField<>();
    public final ObservableField<Boolean> isEnd = new ObservableField<>(false);
    public final ObservableField<LoadMoreFooterView.Status> mLoadMoreStatus = new ObservableField<>(LoadMoreFooterView.Status.GONE);
    public final ObservableField<Boolean> isHideHeader = new ObservableField<>(false);

    /**
     * Reads the current user and meeting on every call, so the next request picks up a change to
     * either.
     */
    private NewsApi api() {
        UserEntity user = CXGlobalTools.INSTANCE.getCurrentUser();
        return new NewsApi(IxroDex.getInstance().getApiServices(), user.getUseremail(), user.getToken(), user.getUserId(),
                CXGlobalTools.INSTANCE.getCurrentMeeting().getId());
    }

    @Override
    public void subscribe() {
        onRefreshList();
    }

    public void onRefreshList() {
        isLoading.set(true);
        // The offset "0" asks for the first page. doFinally clears isLoading after a success or an
        // error.
        addDisposable(api().getSavedNews(false, "0")
                .doFinally(() -> isLoading.set(false))
                .subscribe(res -> {
                    // Example: 20 loaded of a total of 20 sets isEnd and shows THE_END. 20 of 45
                    // leaves the footer GONE, so more can be loaded.
                    isEnd.set(res.data.size() >= res.total);
                    mLoadMoreStatus.set(Boolean.TRUE.equals(isEnd.get()) ? LoadMoreFooterView.Status.THE_END : LoadMoreFooterView.Status.GONE);
                    mNewsResource.set(res);
                    // Fires listeners even when the same object is set again.
                    mNewsResource.notifyChange();
                }, e -> {
                    e.printStackTrace();
                    mLoadMoreStatus.set(LoadMoreFooterView.Status.ERROR);
                }));
    }

    /**
     * Appends the next page after the items already loaded.
     */
    public void onLoadMoreList() {
        NewsRes current = mNewsResource.get();
        // Nothing is added before the first page arrives, or after the end is reached.
        if (current == null || Boolean.TRUE.equals(isEnd.get())) return;
        mLoadMoreStatus.set(LoadMoreFooterView.Status.LOADING);
        // The offset is the number of items already loaded: with 20 items, the next request starts
        // at "20".
        addDisposable(api().getSavedNews(false, String.valueOf(current.data.size()))
                .subscribe(res -> {
                    // Adds to the same object the view already holds, so the change has to be
                    // announced with notifyChange below.
                    current.data.addAll(res.data);
                    current.total = res.total;
                    // An empty page also ends paging, even while the total says more items should
                    // come.
                    isEnd.set(res.data.isEmpty() || current.data.size() >= res.total);
                    mLoadMoreStatus.set(Boolean.TRUE.equals(isEnd.get()) ? LoadMoreFooterView.Status.THE_END : LoadMoreFooterView.Status.GONE);
                    mNewsResource.notifyChange();
                }, e -> {
                    e.printStackTrace();
                    mLoadMoreStatus.set(LoadMoreFooterView.Status.ERROR);
                }));
    }

    /**
     * Unsaves the news; true when the server accepted it.
     */
    public Observable<Boolean> onRemoveEvent(String newsId) {
        // Only builds the request, which the caller subscribes to. Nothing here changes
        // mNewsResource.
        return api().saveNews(newsId, false);
    }
}
