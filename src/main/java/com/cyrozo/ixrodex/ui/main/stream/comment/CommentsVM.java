/*
 * View model for one post: subscribe loads it by id into mFeedDetailObs and the like flag. like()
 * sends the opposite of the current flag and applies the change only when the server agrees.
 */
package com.cyrozo.ixrodex.ui.main.stream.comment;

import androidx.databinding.ObservableField;

import com.ixrodex.user.source.entities.UserEntity;
import com.v6.BaseViewModel;
import com.v6.IxroDex;
import com.v6.data.source.NewsApi;
import com.v6.utils.CXGlobalTools;
import com.cyrozo.ixrodex.ui.main.FeedDetailEntity;

/**
 * One activity-stream post (a news entry of the meeting) and its like state.
 */
public class CommentsVM extends BaseViewModel {
    private final ObservableField<FeedDetailEntity> mFeedDetailObs = new ObservableField<>();
    private final ObservableField<Boolean> like = new ObservableField<>(false);
    private final String feedId;
    private final NewsApi api;

    public CommentsVM(String feedId) {
        this.feedId = feedId;
        UserEntity user = CXGlobalTools.INSTANCE.getCurrentUser();
        // The API is tied to the user and meeting current at construction time.
        api = new NewsApi(IxroDex.getInstance().getApiServices(), user.getUseremail(), user.getToken(),
                user.getUserId(), CXGlobalTools.INSTANCE.getCurrentMeeting().getId());
    }

    public ObservableField<FeedDetailEntity> getMFeedDetailObs() {
        return mFeedDetailObs;
    }

    public ObservableField<Boolean> isLike() {
        return like;
    }

    @Override
    public void subscribe() {
        addDisposable(api.getNewsById(feedId, "public, no-cache").subscribe(item -> {
            like.set(item.isLike);
            // The title fills the author field and the comment count starts at zero.
            mFeedDetailObs.set(new FeedDetailEntity(item.id, item.title, 0, item.likes, item.promoImage));
        }, Throwable::printStackTrace));
    }

    /**
     * Toggles the like; the count follows once the server accepted it.
     */
    public void like() {
        FeedDetailEntity feed = mFeedDetailObs.get();
        if (feed == null) return;
        // A flag that is false or not yet set means this call adds a like.
        boolean add = !Boolean.TRUE.equals(like.get());
        addDisposable(api.like(feed.getId(), add).subscribe(ok -> {
            // On a false reply nothing changes locally; for example, 5 likes become 6 when add is
            // true and 4 when it is false.
            if (!ok) return;
            like.set(add);
            feed.setNumLike(feed.getNumLike() + (add ? 1 : -1));
            mFeedDetailObs.notifyChange();
        }, Throwable::printStackTrace));
    }
}
