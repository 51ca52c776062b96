/*
 * Gives typed access to the views of the media_podcast_view layout, a LinearLayout root with ten
 * required children: two LinearLayouts, two ImageViews, two TextViews, an SVGImageColorView, a
 * FrameLayout, a ProgressBar and a SeekBar. inflate builds the tree and delegates to bind. bind
 * looks up each child in turn and either passes all of them to the private constructor or throws a
 * NullPointerException naming the first missing id. The root has no field other than rootView and
 * is cast only when the binding is built.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.SVGImageColorView;

public final class MediaPodcastViewBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; unlike some layouts, the root is not also exposed as a named
   * field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow their ids, which mix the news_detail_ and news_details_ prefixes, so an id
   * and its field must change together.
   */
  @NonNull
  public final LinearLayout newsDetailPodcastControls;

  @NonNull
  public final ImageView newsDetailPodcastPrevious;

  @NonNull
  public final TextView newsDetailsPodcastCurrent;

  @NonNull
  public final TextView newsDetailsPodcastEnd;

  @NonNull
  public final ImageView newsDetailsPodcastForward;

  /**
   * bind requires the view under news_details_podcast_play to be an SVGImageColorView; a different
   * class fails with ClassCastException at the assignment.
   */
  @NonNull
  public final SVGImageColorView newsDetailsPodcastPlay;

  @NonNull
  public final FrameLayout newsDetailsPodcastPlayPauseWrapper;

  /**
   * Its id ends in progressBar with a capital B, unlike the other ids, and the layout must use
   * exactly that spelling.
   */
  @NonNull
  public final ProgressBar newsDetailsPodcastPlayProgressBar;

  @NonNull
  public final SeekBar newsDetailsPodcastSeek;

  @NonNull
  public final LinearLayout newsDetailsPodcastSeekBarWrapper;

  /**
   * Private, so every instance comes from bind with all ten children already checked for null.
   */
  private MediaPodcastViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout newsDetailPodcastControls,
      @NonNull ImageView newsDetailPodcastPrevious, @NonNull TextView newsDetailsPodcastCurrent,
      @NonNull TextView newsDetailsPodcastEnd, @NonNull ImageView newsDetailsPodcastForward,
      @NonNull SVGImageColorView newsDetailsPodcastPlay,
      @NonNull FrameLayout newsDetailsPodcastPlayPauseWrapper,
      @NonNull ProgressBar newsDetailsPodcastPlayProgressBar, @NonNull SeekBar newsDetailsPodcastSeek,
      @NonNull LinearLayout newsDetailsPodcastSeekBarWrapper) {
    this.rootView = rootView;
    this.newsDetailPodcastControls = newsDetailPodcastControls;
    this.newsDetailPodcastPrevious = newsDetailPodcastPrevious;
    this.newsDetailsPodcastCurrent = newsDetailsPodcastCurrent;
    this.newsDetailsPodcastEnd = newsDetailsPodcastEnd;
    this.newsDetailsPodcastForward = newsDetailsPodcastForward;
    this.newsDetailsPodcastPlay = newsDetailsPodcastPlay;
    this.newsDetailsPodcastPlayPauseWrapper = newsDetailsPodcastPlayPauseWrapper;
    this.newsDetailsPodcastPlayProgressBar = newsDetailsPodcastPlayProgressBar;
    this.newsDetailsPodcastSeek = newsDetailsPodcastSeek;
    this.newsDetailsPodcastSeekBarWrapper = newsDetailsPodcastSeekBarWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPodcastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPodcastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build the root's LayoutParams; the attach step is
    // the separate addView below.
    View root = inflater.inflate(R.layout.media_podcast_view, parent, false);
    // Requires a non-null parent when attachToParent is true, or parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPodcastViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it identifies the missing child.
    int id;
    missingId: {
      // Children are looked up in this fixed order, so with several ids missing the exception
      // names only the first.
      id = R.id.news_detail_podcast_controls;
      LinearLayout newsDetailPodcastControls = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailPodcastControls == null) {
        break missingId;
      }

      id = R.id.news_detail_podcast_previous;
      ImageView newsDetailPodcastPrevious = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailPodcastPrevious == null) {
        break missingId;
      }

      id = R.id.news_details_podcast_current;
      TextView newsDetailsPodcastCurrent = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailsPodcastCurrent == null) {
        break missingId;
      }

      id = R.id.news_details_podcast_end;
      TextView newsDetailsPodcastEnd = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailsPodcastEnd == null) {
        break missingId;
      }

      id = R.id.news_details_podcast_forward;
      ImageView newsDetailsPodcastForward = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailsPodcastForward == null) {
        break missingId;
      }

      id = R.id.news_details_podcast_play;
      SVGImageColorView newsDetailsPodcastPlay = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailsPodcastPlay == null) {
        break missingId;
      }

      id = R.id.news_details_podcast_play_pause_wrapper;
      FrameLayout newsDetailsPodcastPlayPauseWrapper = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailsPodcastPlayPauseWrapper == null) {
        break missingId;
      }

      // The resource name must match R.id.news_details_podcast_play_progressBar exactly, including
      // the capital B.
      id = R.id.news_details_podcast_play_progressBar;
      ProgressBar newsDetailsPodcastPlayProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailsPodcastPlayProgressBar == null) {
        break missingId;
      }

      id = R.id.news_details_podcast_seek;
      SeekBar newsDetailsPodcastSeek = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailsPodcastSeek == null) {
        break missingId;
      }

      id = R.id.news_details_podcast_seek_bar_wrapper;
      LinearLayout newsDetailsPodcastSeekBarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailsPodcastSeekBarWrapper == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null; the root is cast here, so a root
      // that is not a LinearLayout fails with ClassCastException after the lookups rather than
      // with the missing-id message.
      return new MediaPodcastViewBinding((LinearLayout) rootView, newsDetailPodcastControls,
          newsDetailPodcastPrevious, newsDetailsPodcastCurrent, newsDetailsPodcastEnd,
          newsDetailsPodcastForward, newsDetailsPodcastPlay, newsDetailsPodcastPlayPauseWrapper,
          newsDetailsPodcastPlayProgressBar, newsDetailsPodcastSeek, newsDetailsPodcastSeekBarWrapper);
    }
    // getResourceName gives the full package:type/entry name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for any view tree that lacks one of the ten ids, such as a root from another layout
    // passed to bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
