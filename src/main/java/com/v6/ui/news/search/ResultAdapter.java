/*
 * Lists news search results in a RecyclerView and records a metrics event with the item's title
 * when a row is tapped. setData drops items that lack a creation date and keeps the rest in their
 * given order. Its subscription is registered with the hosting activity so the activity can
 * dispose of it.
 */
package com.v6.ui.news.search;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrodex.CxMetrics;
import com.ixrodex.legacy.widget.recyclerView.IViewHolder;
import com.v6.BaseActivity;
import com.v6.data.response.NewsItem;
import com.cyrozo.ixrodex.databinding.V6ItemHomeSearchBinding;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter<IViewHolder> {

  private List<NewsItem>    mList = new ArrayList<>();
  private BaseActivity mActivity;

  public ResultAdapter(Activity mActivity) {
    // The cast throws ClassCastException unless the given activity extends BaseActivity.
    this.mActivity = (BaseActivity) mActivity;
  }

  public void setData(List<NewsItem> list){
    mActivity.addDisposable(
        Observable
            .fromIterable(list)
            .filter(item -> item.dateCreated != null)
            .toList()
            .subscribe(mList -> {
              this.mList = mList;
              notifyDataSetChanged();
            }));
    notifyDataSetChanged();
  }

  @Override
  public IViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
    V6ItemHomeSearchBinding binding = V6ItemHomeSearchBinding
        .inflate(LayoutInflater.from(parent.getContext()),
                 parent,
                 false);

    return new ViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(IViewHolder holder,int position) {
    ViewHolder viewHolder = (ViewHolder) holder;
    viewHolder.bind(position, mList.get(position));
  }

  @Override
  public int getItemCount() {
    return mList.size();
  }

  private class ViewHolder extends IViewHolder {

    private final V6ItemHomeSearchBinding binding;

    public ViewHolder(V6ItemHomeSearchBinding binding) {
      super(binding.getRoot());

      this.binding = binding;
    }

    public void bind(int position,NewsItem data) {
      this.binding.setData(data);
      this.binding.executePendingBindings();

      // Each bind replaces the previous listener and captures that bind's item, so tracking event
      // 76 always gets the title of the item the row currently shows.
      this.binding.getRoot().setOnClickListener(view -> {
        CxMetrics.Companion.tracking(76, data.title);
      });
    }
  }

}
