/*
 * Shows the saved list and keeps it in step with unsave actions. onCreateView listens for NewsVm's
 * saved event. onViewCreated creates and subscribes a SavedVM, binds it to the layout, and wires
 * the adapter's remove and open-detail streams. The bindSavedList binding adapter then pushes the
 * model's list into the adapter. Both removal paths end in onUnSave, which edits mNewsResource in
 * place. onDestroyView unsubscribes the model and clears the disposables gathered in onCreateView.
 */
package com.v6.ui.news.save;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixrodex.legacy.widget.recyclerView.IRecyclerView;
import com.ixrodex.news.ui.detail.NewsDetailFragment;
import com.melvetix.common.base.BasicActivity;
import com.melvetix.common.base.BasicFragment;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.v6.data.response.NewsItem;
import com.v6.ui.home.tab0.NewsVm;
import com.cyrozo.ixrodex.R;
import com.cyrozo.ixrodex.databinding.V6PageSavedBinding;
import com.cyrozo.ixrodex.widget.V6DividerItemDecoration;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import kotlin.Unit;

public class SavedFragment extends BasicFragment {

  private SavedVM mSavedVM;

  public static SavedFragment newInstance() {
    return new SavedFragment();
  }

  private V6PageSavedBinding v6PageSavedBinding;

  /**
   * Holds only the NewsVm subscription made in onCreateView; the adapter streams are ended by
   * AutoDispose instead.
   */
  private CompositeDisposable mDisposableManager = new CompositeDisposable();

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState
  ) {
    v6PageSavedBinding = V6PageSavedBinding.inflate(inflater);

    mDisposableManager.add(
        NewsVm
            .getSavedEvent()
            .subscribe(item -> {
              // Unsaves made on other screens arrive with isSaved false and are applied as
              // successful removals; save events are ignored.
              if (!item.isSaved){
                onUnSave(item,true);
              }
            },e -> e.printStackTrace())
    );

    return v6PageSavedBinding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view,@Nullable Bundle savedInstanceState) {
    super.onViewCreated(view,savedInstanceState);

    // The layout, onUnSave and handleFragmentResult all use this instance, not the one the
    // activity obtains.
    this.mSavedVM = new SavedVM();
    this.mSavedVM.subscribe();

    v6PageSavedBinding.setVm(this.mSavedVM);

    v6PageSavedBinding.recylerView.setLayoutManager(new LinearLayoutManager(getContext()));

    SavedAdapter adapter = new SavedAdapter((BasicActivity) getActivity());

    adapter
        .getRemoveOnClickEvent()
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
        .subscribe(item -> {
          // A remove tap asks the model to delete by id. Its boolean result decides between
          // dropping the row and showing an error.
          mSavedVM
              .onRemoveEvent(item.id)
              .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(SavedFragment.this)))
              .subscribe(b -> {
                onUnSave(item, b);
              }, e -> e.printStackTrace());
        },e -> e.printStackTrace());

    adapter
        .goToNewsDetail()
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
        .subscribe(pair -> {
          ((BasicActivity) getActivity()).startForResult(NewsDetailFragment.Companion.instance(pair.first.id, pair.second),
              112233,
              (integer, intent) -> {
                return handleFragmentResult(integer, intent);
              });
        },e -> e.printStackTrace());

    v6PageSavedBinding.recylerView.setIAdapter(adapter);

    V6DividerItemDecoration dividerDecoration = new V6DividerItemDecoration(getContext());
    dividerDecoration.setSkipAfter(2);
    dividerDecoration.setSkipBefore(2);
    dividerDecoration.setDividerColor(R.color.v6_divider_line_1st);
    dividerDecoration.setThickness(getResources().getDimensionPixelSize(R.dimen.divider_0_5dp));

    v6PageSavedBinding.recylerView.addItemDecoration(dividerDecoration);
  }

  /**
   * Only a result code of 112233 whose intent has IS_REFRESH_REQUIRE set to true resubscribes the
   * model; any other result is ignored. For a matching code, data must be non-null.
   */
  private Unit handleFragmentResult(Integer resultCode,Intent data) {
    if (resultCode == 112233) {
      boolean isRefreshRequired = data.getBooleanExtra("IS_REFRESH_REQUIRE",
          false);
      if (isRefreshRequired) {
        mSavedVM.subscribe();
      }
    }
    return Unit.INSTANCE;
  }

  /**
   * Only a true result changes anything. It posts the id to NewsDetailFragment's unsaved-id
   * holder, removes the matching entry, lowers total by one and notifies observers, so
   * bindSavedList redraws. With no matching entry, total stays as it was, but observers are still
   * notified. A false result shows an error toast instead.
   */
  private void onUnSave(NewsItem data,Boolean it) {
    if (it) {
      NewsDetailFragment.Companion.getUnSavedNewsId().postValue(data.id);
      List<NewsItem> data1 = mSavedVM.mNewsResource.get().data;
      NewsItem p = null;
      // The scan ends before the removal because removing inside a for-each loop would throw
      // ConcurrentModificationException; with duplicate ids, the last match is removed.
      for (NewsItem item:data1){
        if (item.id.equals(data.id))
          p = item;
      }
      if (p != null) {
        data1.remove(p);
        mSavedVM.mNewsResource.get().total = mSavedVM.mNewsResource.get().total - 1;
      }

      mSavedVM.mNewsResource.notifyChange();
    } else {
      toast("error!");
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    mSavedVM.unSubscribe();
    mDisposableManager.clear();
  }

  /**
   * The data-binding entry for the bindSavedList attribute. It casts the adapter to the
   * SavedAdapter set in onViewCreated and skips a null list.
   */
  @BindingAdapter(value = { "bindSavedList" })
  public static void bindSavedList(IRecyclerView recyclerView,List<NewsItem> datas) {
    if (datas != null) {
      ((SavedAdapter) recyclerView.getIAdapter()).setData(datas);
    }
  }




}
