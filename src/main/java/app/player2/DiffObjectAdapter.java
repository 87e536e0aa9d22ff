package app.player2;

import java.util.Collections;
import java.util.List;

/**
 * Leanback object adapter whose contents come from an async list differ. Reads always see the
 * differ's current list, and updates reach the adapter through UpdateCallback.
 */
public final class DiffObjectAdapter<T_INNER> extends androidx.leanback.widget.v_2 {
    public final androidx.recyclerview.widget.e_2<T_INNER> differ;

    public DiffObjectAdapter(androidx.leanback.widget.d0_2 presenter, androidx.recyclerview.widget.m_2.e_2<T_INNER> diffCallback) {
        super(presenter); {
            q3.e_2.j(presenter, "presenter");
            this.differ = new androidx.recyclerview.widget.e_2<>(new UpdateCallback(), new androidx.recyclerview.widget.c_2.a_2<>(diffCallback).a());
        }
    }

    /**
     * Ignores runnable and i, and commits the list with no completion callback.
     */
    public static void submitList(DiffObjectAdapter adapter, List list, Runnable runnable, int i) {
        adapter.commitList(list, null);
    }

    @Override
    public T_INNER a(int i) {
        return differ.f.get(i);
    }

    @Override
    public int c() {
        return differ.f.size();
    }

    /**
     * Forwards list-diff results to the adapter's observers. A negative position or count is
     * reported through the logging call but still forwarded.
     */
    public final class UpdateCallback implements x1.e_2 {

        @Override
        public void c(int i, int i2) {
            if (i < 0 || i2 < 0) {
                StringBuilder message = x1.c_2.a("ListUpdateCallback.onInserted(position: ", i, ", count: ", i2, ")");
                com.google.android.gms.common.internal.i_2.p(q9.a_2.a).a(message.toString());
            }
            DiffObjectAdapter.this.a.e(i, i2);
        }

        @Override
        public void a(int i, int i2) {
            if (i < 0 || i2 < 0) {
                StringBuilder message = x1.c_2.a("ListUpdateCallback.onRemoved(position: ", i, ", count: ", i2, ")");
                com.google.android.gms.common.internal.i_2.p(q9.a_2.a).a(message.toString());
            }
            DiffObjectAdapter.this.a.f(i, i2);
        }

        @Override
        public void b(int i, int i2) {
            if (i < 0 || i2 < 0) {
                StringBuilder message = x1.c_2.a("ListUpdateCallback.onMoved(fromPosition: ", i, ", toPosition: ", i2, ")");
                com.google.android.gms.common.internal.i_2.p(q9.a_2.a).a(message.toString());
            }
            DiffObjectAdapter.this.a.b(i, i2);
        }

        @Override
        public void d(int i, int i2, Object tag) {
            if (i < 0 || i2 < 0) {
                StringBuilder message = x1.c_2.a("ListUpdateCallback.onChanged(position: ", i, ", count: ", i2, ", payload: ");
                message.append(tag);
                message.append(')');
                com.google.android.gms.common.internal.i_2.p(q9.a_2.a).a(message.toString());
            }
            DiffObjectAdapter.this.a.d(i, i2, tag);
        }
    }

    public final List<T_INNER> getCurrentList() {
        List<T_INNER> list = differ.f;
        q3.e_2.i(list, "differ.currentList");
        return list;
    }

    /**
     * Every call increments the differ's generation counter, including no-op calls. A background
     * diff that was started earlier is then outdated by the newer submission.
     */
    public final void commitList(List<? extends T_INNER> list, Runnable runnable) {
        q3.e_2.j(list, "list");
        androidx.recyclerview.widget.e_2<T_INNER> differ = this.differ;
        int generation = ++differ.g;
        List<T_INNER> list2 = differ.e;
        // Submitting the same list instance again skips diffing and only runs the callback.
        if (list == list2) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            List<T_INNER> list3 = differ.f;
            if (list2 == null) {
                // First list: publish it directly without diffing
                differ.e = list;
                differ.f = Collections.unmodifiableList(list);
                differ.a.c(0, list.size());
                // Because there is no previous list to compare with, every item is reported as
                // inserted at position 0.
                differ.a(list3, runnable);
            } else {
                // Later lists are diffed off the main thread against the last submitted list. The
                // generation passed in lets results from an outdated diff be discarded.
                differ.b.a.execute(new androidx.recyclerview.widget.d_2(differ, list2, list, generation, runnable));
            }
        }
    }

    public DiffObjectAdapter(j1.e0_2 presenterSelector, androidx.recyclerview.widget.m_2.e_2<T_INNER> diffCallback) {
        super(presenterSelector); {
            q3.e_2.j(presenterSelector, "presenterSelector");
            this.differ = new androidx.recyclerview.widget.e_2<>(new UpdateCallback(), new androidx.recyclerview.widget.c_2.a_2<>(diffCallback).a());
        }
    }
}
