/*
 * Hosts the saved-items screen: it obtains an activity-scoped SavedVM, puts the current meeting
 * name in the title bar's minor title when one is set, and attaches SavedFragment to the body
 * container.
 */
package com.v6.ui.news.save;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.melvetix.widget.title.TitleBar;
import com.v6.BaseActivity;
import com.v6.utils.CXGlobalTools;
import com.cyrozo.ixrodex.R;

public class SavedActivity extends BaseActivity {



  SavedVM mSavedVM;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.v6_activity_saved);

    mSavedVM = ViewModelProviders.of(this).get(SavedVM.class);

    String meetingName = CXGlobalTools.INSTANCE.getMeetingName();
    if (meetingName != null) {
      TitleBar titleBar = this.findViewById(com.app.deprecated.R.id.title_bar);
      titleBar.setMMinorTitle(meetingName);
    }

    // The lookup keeps a recreated activity from stacking a second SavedFragment over one already
    // restored.
    if (findFragment(SavedFragment.class) == null) {
      loadRootFragment(R.id.body, SavedFragment.newInstance());
    }

  }



}
