package app.ui.bindings;

import android.widget.FrameLayout;

import br.umtelecom.playtv.R;

import app.model.MainHeaderCardModel;

import eu.obvano.tv.fragments.MainFragment;

import org.jetbrains.annotations.NotNull;

/**
 * When a main header card is chosen (clicked), the menu is hidden and focus goes to the root
 * frame.
 */
public final class MainRowSelectedListener implements androidx.leanback.widget.OnItemViewSelectedListener {

  public final MainFragment fragment;

  @Override
  public void onItemSelected(androidx.leanback.widget.Presenter.ViewHolder rowViewHolder, Object item, androidx.leanback.widget.RowPresenter.ViewHolder row, androidx.leanback.widget.Row rowItem) {
    if((item instanceof MainHeaderCardModel)) {
      // The trailing 2 is a flag mask telling showMenu to use its default for the skipped
      // argument.
      this.fragment.setMenuExpanded(false, true);
      ((FrameLayout)this.fragment.requireView().findViewById(R.id.frameLayoutRoot)).requestFocus();
    }
  }

  public MainRowSelectedListener(@NotNull MainFragment fragment) {
    this.fragment = fragment;
  }
}
