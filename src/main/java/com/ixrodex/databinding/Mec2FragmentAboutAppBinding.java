/*
 * Binds the mec2_fragment_about_app layout. Its LinearLayoutCompat root holds two CardViews, one
 * for the privacy policy and one for the terms, plus a version text and two text views for the
 * policy and the terms of use. inflate builds the tree and calls bind, which looks up all five
 * views in a fixed order. bind then passes them with the root to the private constructor. The
 * first view not found ends binding with an exception carrying its resource name.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Mec2FragmentAboutAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView mec2AboutAppPrivacyPolicy;

  @NonNull
  public final CardView mec2AboutAppTerms;

  @NonNull
  public final TextView mec2AboutAppVersion;

  @NonNull
  public final TextView privacyPolicyTv;

  @NonNull
  public final TextView termOfUseTv;

  private Mec2FragmentAboutAppBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView mec2AboutAppPrivacyPolicy, @NonNull CardView mec2AboutAppTerms,
      @NonNull TextView mec2AboutAppVersion, @NonNull TextView privacyPolicyTv,
      @NonNull TextView termOfUseTv) {
    this.rootView = rootView;
    this.mec2AboutAppPrivacyPolicy = mec2AboutAppPrivacyPolicy;
    this.mec2AboutAppTerms = mec2AboutAppTerms;
    this.mec2AboutAppVersion = mec2AboutAppVersion;
    this.privacyPolicyTv = privacyPolicyTv;
    this.termOfUseTv = termOfUseTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added to the parent afterwards when asked, so bind always
    // receives the layout root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.mec2_fragment_about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2FragmentAboutAppBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    // Lookups run privacy policy card, terms card, version text, privacy text, then terms text.
    // Any null breaks here, leaving id at that view's id, so only the first absent view in this
    // order is named.
    missingId: {
      id = R.id.mec2_about_app_privacy_policy;
      CardView mec2AboutAppPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (mec2AboutAppPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.mec2_about_app_terms;
      CardView mec2AboutAppTerms = ViewBindings.findChildViewById(rootView, id);
      if (mec2AboutAppTerms == null) {
        break missingId;
      }

      id = R.id.mec2_about_app_version;
      TextView mec2AboutAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (mec2AboutAppVersion == null) {
        break missingId;
      }

      id = R.id.privacy_policy_tv;
      TextView privacyPolicyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTv == null) {
        break missingId;
      }

      id = R.id.term_of_use_tv;
      TextView termOfUseTv = ViewBindings.findChildViewById(rootView, id);
      if (termOfUseTv == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views.
      return new Mec2FragmentAboutAppBinding((LinearLayoutCompat) rootView,
          mec2AboutAppPrivacyPolicy, mec2AboutAppTerms, mec2AboutAppVersion, privacyPolicyTv,
          termOfUseTv);
    }
    // Converts the failed id to a name of the form package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
