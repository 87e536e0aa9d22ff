/*
 * Callback that receives the clicked menu item's View.
 */
package app.menu;

import android.view.View;

public interface ItemClickListener {

    void onClick(View item);
}
