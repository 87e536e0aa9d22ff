package app.ui.bindings;

import android.widget.FrameLayout;

import br.umtelecom.playtv.R;

import app.model.MainHeaderCardModel;

import eu.obvano.tv.fragments.MainFragment;

import org.jetbrains.annotations.NotNull;

/**
 * When a main header card row gets the selection, the menu is hidden and focus goes to the root
 * frame.
 */
public final class MainRowSelectedListener implements j1.z_2 {

  public final MainFragment fragment;

  @Override
  public void a(androidx.leanback.widget.d0_2.a_2 rowViewHolder, Object item, androidx.leanback.widget.g0_2.b_2 row, Object rowItem) {
    if((item instanceof MainHeaderCardModel)) {
      // The trailing 2 is a flag mask telling showMenu to use its default for the skipped
      // argument.
      MainFragment.showMenu(this.fragment, false, false, 2);
      ((FrameLayout)this.fragment.findCachedView(R.id.frameLayoutRoot)).requestFocus();
    }
  }

  public MainRowSelectedListener(@NotNull MainFragment fragment) {
    this.fragment = fragment;
  }
}
