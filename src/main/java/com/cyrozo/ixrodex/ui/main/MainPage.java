/*
 * Fragment listing the current meeting's news in a RecyclerView. A weak static reference lets
 * getInstance reuse the live page. refreshMeeting sets the activity title, loads the news and then
 * runs the one-shot static callback. The viewDestroyed flag keeps a load that finishes after the
 * view is gone from touching the list or running the callback.
 */
package com.cyrozo.ixrodex.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetix.common.base.BasicFragment;
import com.v6.IxroDex;
import com.v6.data.response.NewsItem;
import com.v6.data.source.HomeDataSource;
import com.v6.utils.CXGlobalTools;
import com.cyrozo.ixrodex.R;
import com.cyrozo.ixrodex.ui.main.news.ContentViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Home page of the older program: the current meeting's news, each with its like button.
 */
public class MainPage extends BasicFragment {
    /**
     * Runs once after the next refresh of the meeting, then is cleared.
     */
    public static Runnable callback;
    /**
     * Weak so the static field does not keep a destroyed fragment alive; it is set only in
     * onCreateView.
     */
    private static WeakReference<MainPage> instance = new WeakReference<>(null);

    private final List<NewsItem> items = new ArrayList<>();
    private RecyclerView.Adapter<ContentViewHolder> adapter;
    private boolean viewDestroyed;

    public static MainPage getInstance() {
        MainPage page = instance.get();
        // A page whose view was never created is not stored, so calls return new pages until one
        // is shown.
        return page != null ? page : new MainPage();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        instance = new WeakReference<>(this);
        // Reset here because a fragment can get a new view after onDestroyView set the flag.
        viewDestroyed = false;
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new RecyclerView.Adapter<ContentViewHolder>() {
            @NonNull
            @Override
            public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content, parent, false);
                return new ContentViewHolder(view, this);
            }

            @Override
            public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
                holder.bindFeedItem(items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshMeeting();
    }

    @Override
    public void onDestroyView() {
        viewDestroyed = true;
        super.onDestroyView();
    }

    /**
     * Reloads the page for the current meeting, then runs the pending callback.
     */
    public void refreshMeeting() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setPageTitle(CXGlobalTools.INSTANCE.getCurrentMeeting().getName());
        }
        // With no meeting chosen, or no IxroDex instance yet, nothing is loaded, but the callback
        // still runs so a waiting caller goes on.
        if (CXGlobalTools.INSTANCE.isEmptyMeeting() || IxroDex.getInstance() == null) {
            runCallback();
            return;
        }
        new HomeDataSource(IxroDex.getInstance().getApiServices(), MainActivity.getCurrentUser())
                .getNews("", "0", "", true)
                .doFinally(() -> {
                    // doFinally runs after success or error, so the callback also follows a failed
                    // load, unless the view is already gone.
                    if (!viewDestroyed) runCallback();
                })
                .subscribe(news -> {
                    if (viewDestroyed) return;
                    items.clear();
                    // A null result leaves the list empty rather than keeping the old items.
                    if (news != null) items.addAll(news);
                    if (adapter != null) adapter.notifyDataSetChanged();
                }, Throwable::printStackTrace);
    }

    private void runCallback() {
        // Cleared before it runs, so a refresh started from inside the callback does not run it
        // again.
        Runnable pending = callback;
        callback = null;
        if (pending != null) pending.run();
    }
}
