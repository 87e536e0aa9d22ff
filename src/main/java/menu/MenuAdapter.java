/*
 * RecyclerView adapter that shows one row for each entry in the given menu list. Each row is
 * inflated from the menu item layout and bound by clearing its click listener and title text, so
 * rows get no label or action from their items. The item count follows the list's current size.
 */
package menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuItem;

import br.umtelecom.playtv.R;

import java.util.List;
import java.util.Objects;

public final class MenuAdapter extends RecyclerView.Adapter {
    public final List<MenuItem> menuItems;

    public MenuAdapter(Context context, List<MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ayp_menu_item, parent, false);

        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuViewHolder menuHolder = (MenuViewHolder) holder;

        // Items supply neither a listener nor a title; each access still requires a non-null item.
        Objects.requireNonNull(menuItems.get(position));
        // Clearing the listener stops a recycled row from keeping a handler set elsewhere.
        menuHolder.itemView.setOnClickListener(null);
        Objects.requireNonNull(menuItems.get(position));
        menuHolder.titleView.setText(null);
        Objects.requireNonNull(menuItems.get(position));
    }

    @Override
    public int getItemCount() {
        // Reads the list as it is now, so changes to the list appear only after the adapter is
        // notified.
        return menuItems.size();
    }

    public final class MenuViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final TextView titleView;

        public MenuViewHolder(View root) {
            super(root);

            itemView = root;
            // Looks up the title view once per holder, so binding does not search the view tree
            // again.
            titleView = itemView.findViewById(R.id.text);
        }
    }
}
