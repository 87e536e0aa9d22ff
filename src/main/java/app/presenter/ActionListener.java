package app.presenter;

import db.TvView2;

/**
 * Receives item clicks raised from a TvView2.
 */
public interface ActionListener {
  void onItemClick(TvView2 view);
}
