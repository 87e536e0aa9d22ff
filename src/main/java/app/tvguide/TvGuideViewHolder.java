package app.tvguide;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.Nullable;

/**
 * Base holder that forwards item clicks as a binding-adapter position; the click handler is set
 * once here, so the listener can be swapped later.
 */
public abstract class TvGuideViewHolder extends RecyclerView.ViewHolder {
    @Nullable
    public OnPositionClickListener listener;

    public TvGuideViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                // -1 when the holder is not bound to the adapter of its RecyclerView
                listener.onPositionClick(getBindingAdapterPosition());
            }
        });
    }
}
