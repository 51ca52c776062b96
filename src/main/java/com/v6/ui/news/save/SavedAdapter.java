/*
 * Displays saved news items in a RecyclerView and reports user actions as Rx streams. setData
 * drops items without a creation date, sorts the rest by lastModified with the newest first, and
 * swaps the sorted list in. Each bound row pushes its item into one of two PublishSubjects, on a
 * tap of the row or of its remove button. Callers read these through the hidden observables, and
 * every subscription is tied to the hosting activity's lifecycle.
 */
package com.v6.ui.news.save;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import pellara.widget.utils.CAppTime;

import com.ixrodex.legacy.widget.recyclerView.IViewHolder;
import com.melvetix.common.base.BasicActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.v6.data.response.NewsItem;
import com.cyrozo.ixrodex.databinding.V6ItemSavedBinding;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class SavedAdapter extends RecyclerView.Adapter<IViewHolder> {

  private List<NewsItem> mList = new ArrayList<>();

  /**
   * Emits the item whose remove button was tapped.
   */
  private PublishSubject<NewsItem>               mViewClickSubject = PublishSubject.create();
  /**
   * Emits row taps paired with a flag; rows in this adapter always send false.
   */
  private PublishSubject<Pair<NewsItem,Boolean>> mViewRootSubject  = PublishSubject.create();
  private BasicActivity mActivity;

  public SavedAdapter(BasicActivity mActivity) {
    this.mActivity = mActivity;
  }

  public Observable<NewsItem> getRemoveOnClickEvent() {
    // hide() exposes the events without letting subscribers push items into the subject.
    return mViewClickSubject.hide();
  }

  public Observable<Pair<NewsItem,Boolean>> goToNewsDetail() {
    return mViewRootSubject.hide();
  }

  public void setData(List<NewsItem> list) {
    Observable
        .fromIterable(list)
        .filter(item -> item.dateCreated != null)
        .sorted((arg0,arg1) -> {
          // Each comparison builds its own UTC formatter and compares arg1 to arg0, so the order
          // is descending: times 1000 and 2000 put the 2000 item first.
          try {


            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

            Long arg0Time = parseTime(sdf,arg0.lastModified);
            Long arg1Time = parseTime(sdf,arg1.lastModified);

            return arg1Time.compareTo(arg0Time);
          } catch (Exception e) {
            e.printStackTrace();
          }
          return 0;
        })
        .toList()
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mActivity)))
        .subscribe(mList -> {
          // The lambda parameter shadows the field; the field takes the sorted result only when
          // the chain emits it.
          this.mList = mList;
          notifyDataSetChanged();
        });

    notifyDataSetChanged();
  }

  // Items whose lastModified is null or fails to parse sort after all others.
  private static long parseTime(SimpleDateFormat sdf,String value) {
    try {
      return sdf.parse(value).getTime();
    } catch (Exception e) {
      return Long.MIN_VALUE;
    }
  }

  @Override
  public IViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
    V6ItemSavedBinding binding = V6ItemSavedBinding.inflate(LayoutInflater.from(parent.getContext()),
                                                            parent,
                                                            false);

    return new ViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(IViewHolder holder,int position) {
    ViewHolder viewHolder = (ViewHolder) holder;
    // position indexes mList directly, which getItemCount also reads, so both always refer to the
    // same list.
    viewHolder.bind(position,mList.get(position));
  }

  @Override
  public int getItemCount() {
    return mList.size();
  }

  /**
   * Binds one NewsItem into the item layout and wires its two click targets.
   */
  private class ViewHolder extends IViewHolder {

    private final V6ItemSavedBinding binding;

    public ViewHolder(V6ItemSavedBinding binding) {
      super(binding.getRoot());

      this.binding = binding;
    }

    public void bind(int position,NewsItem data) {

      this.binding.setData(data);
      this.binding.executePendingBindings();

      // takeUntil on detach ends these click streams when the row leaves the window. map reads
      // binding.getData() at click time, so a recycled row reports the item it shows now, not the
      // one passed to this bind.
      RxView
          .clicks(this.binding.getRoot())
          .takeUntil(RxView.detaches(binding.getRoot()))
          .map(o -> binding.getData())
          .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mActivity)))
          .subscribe(item -> {
            mViewRootSubject.onNext(new Pair<>(item,false));
          });

      RxView
          .clicks(this.binding.remove)
          .takeUntil(RxView.detaches(binding.getRoot()))
          .map(o -> binding.getData())
          .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mActivity)))
          .subscribe(item -> {
            mViewClickSubject.onNext(item);
          });

      // The label puts "Saved " before the elapsed-time text CAppTime computes from lastModified,
      // the same field that orders the list.
      String passTime = CAppTime.calculatePassTimeIgnoreTimeZone(data.lastModified);

      this.binding.saveTime.setText("Saved " + passTime);

    }
  }
}
