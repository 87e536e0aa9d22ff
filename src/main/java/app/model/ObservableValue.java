/*
 * Leanback Row holding one value and a weakly referenced listener, so the listener can still be
 * garbage-collected; setValue stores the value and then calls that listener if it is still
 * reachable.
 */
package app.model;

import java.lang.ref.WeakReference;
import androidx.leanback.widget.Row;

public final class ObservableValue extends Row {
   public Object value;
   public WeakReference<ObservableValue.ValueListener> listener;

   // Stores the value and notifies the listener if it is still reachable.
   public final void setValue(Object value) {
      // The value is assigned before the callback so the listener reads the new value. Equal
      // values still notify.
      this.value = value;
      WeakReference<ObservableValue.ValueListener> reference = this.listener;
      ObservableValue.ValueListener current;
      if(reference != null) {
         current = reference.get();
      } else {
         current = null;
      }

      if(current != null) {
         current.onValueChanged(this);
      }
   }

   public interface ValueListener {
      void onValueChanged(ObservableValue observable);
   }
}
