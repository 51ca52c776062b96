package com.v6.ui.home.tab0;

import com.v6.data.response.NewsItem;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Save and unsave changes of news items, for the pages that list them.
 */
public class NewsVm {
    private static final PublishSubject<NewsItem> savedEvent = PublishSubject.create();

    public static Observable<NewsItem> getSavedEvent() {
        return savedEvent.hide();
    }

    public static void postSavedEvent(NewsItem item) {
        savedEvent.onNext(item);
    }
}
