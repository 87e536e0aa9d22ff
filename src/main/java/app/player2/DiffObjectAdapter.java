/*
 * Backs a Leanback ObjectAdapter with an AsyncListDiffer. Lists go in through commitList, and the
 * differ compares them off the main thread using the supplied ItemCallback. UpdateCallback then
 * turns each resulting insert, remove, move or change into the matching ObjectAdapter
 * notification. get and size read the differ's current list, so they show only lists whose diff
 * has already been applied.
 */
package app.player2;

import java.util.Collections;
import java.util.List;

public final class DiffObjectAdapter<T_INNER> extends androidx.leanback.widget.ObjectAdapter {
    /**
     * Owns the displayed list; its current list is empty until the first commit is applied.
     */
    public final androidx.recyclerview.widget.AsyncListDiffer<T_INNER> differ;

    public DiffObjectAdapter(androidx.leanback.widget.Presenter presenter, androidx.recyclerview.widget.DiffUtil.ItemCallback<T_INNER> diffCallback) {
        super(presenter); {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "presenter");
            // The differ reports to UpdateCallback, an inner class bound to this adapter, so its
            // updates reach this adapter's observers.
            this.differ = new androidx.recyclerview.widget.AsyncListDiffer<>(new UpdateCallback(), new androidx.recyclerview.widget.AsyncDifferConfig.Builder<>(diffCallback).build());
        }
    }

    /**
     * Static entry that commits the list with a null completion callback.
     */
    public static void submitList(DiffObjectAdapter adapter, List list, Runnable runnable, int i) {
        adapter.commitList(list, null);
    }

    @Override
    public T_INNER get(int i) {
        // Standard List.get, so an index outside 0 until size() throws IndexOutOfBoundsException.
        return differ.getCurrentList().get(i);
    }

    @Override
    public int size() {
        return differ.getCurrentList().size();
    }

    public final class UpdateCallback implements androidx.recyclerview.widget.ListUpdateCallback {

        @Override
        public void onInserted(int i, int i2) {
            // Negative arguments are only written to the Crashlytics log; the notification is
            // still forwarded unchanged. The other three callbacks follow the same pattern.
            if (i < 0 || i2 < 0) {
                StringBuilder message = new StringBuilder("ListUpdateCallback.onInserted(position: ").append(i).append(", count: ").append(i2).append(")");
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(message.toString());
            }
            DiffObjectAdapter.this.notifyItemRangeInserted(i, i2);
        }

        @Override
        public void onRemoved(int i, int i2) {
            if (i < 0 || i2 < 0) {
                StringBuilder message = new StringBuilder("ListUpdateCallback.onRemoved(position: ").append(i).append(", count: ").append(i2).append(")");
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(message.toString());
            }
            DiffObjectAdapter.this.notifyItemRangeRemoved(i, i2);
        }

        @Override
        public void onMoved(int i, int i2) {
            if (i < 0 || i2 < 0) {
                StringBuilder message = new StringBuilder("ListUpdateCallback.onMoved(fromPosition: ").append(i).append(", toPosition: ").append(i2).append(")");
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(message.toString());
            }
            DiffObjectAdapter.this.notifyItemMoved(i, i2);
        }

        @Override
        public void onChanged(int i, int i2, Object tag) {
            if (i < 0 || i2 < 0) {
                // The change payload from the differ is logged as well and passed through to
                // notifyItemRangeChanged.
                StringBuilder message = new StringBuilder("ListUpdateCallback.onChanged(position: ").append(i).append(", count: ").append(i2).append(", payload: ");
                message.append(tag);
                message.append(')');
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(message.toString());
            }
            DiffObjectAdapter.this.notifyItemRangeChanged(i, i2, tag);
        }
    }

    public final List<T_INNER> getCurrentList() {
        List<T_INNER> list = differ.getCurrentList();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "differ.currentList");
        return list;
    }

    public final void commitList(List<? extends T_INNER> list, Runnable runnable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "list");
        // AsyncListDiffer ignores a submission of the very list instance it already holds, so pass
        // a new list to see changes. runnable runs once the list is committed. The cast is
        // unchecked.
        this.differ.submitList((List<T_INNER>) list, runnable);
    }

    /** Commits the list with no completion callback, as submitList does. */
    public final void submitListEasy(List list) {
        commitList(list, null);
    }

    /**
     * Same as the Presenter constructor, but chooses a presenter per item through the selector.
     */
    public DiffObjectAdapter(androidx.leanback.widget.PresenterSelector presenterSelector, androidx.recyclerview.widget.DiffUtil.ItemCallback<T_INNER> diffCallback) {
        super(presenterSelector); {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenterSelector, "presenterSelector");
            this.differ = new androidx.recyclerview.widget.AsyncListDiffer<>(new UpdateCallback(), new androidx.recyclerview.widget.AsyncDifferConfig.Builder<>(diffCallback).build());
        }
    }
}
