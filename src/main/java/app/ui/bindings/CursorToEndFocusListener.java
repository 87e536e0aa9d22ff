/*
 * Moves the caret to the end of an EditText's text whenever it gains focus, so typing appends. A
 * null Editable puts the caret at 0, and non-EditText views are ignored.
 */
package app.ui.bindings;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

public final class CursorToEndFocusListener implements View.OnFocusChangeListener {

  public static final CursorToEndFocusListener INSTANCE = new CursorToEndFocusListener();

  @Override
  public final void onFocusChange(View v, boolean hasFocus) {
    if((v instanceof EditText)) {
      if(hasFocus) {
        EditText editText = (EditText)v;
        Editable editable = editText.getText();
        editText.setSelection((editable != null ? editable.length() : 0));
      }
    }
  }
}
