/*
 * Runnable posted to a dialog's input field that focuses the field and then asks the input method
 * to show the soft keyboard for it.
 */
package com.afollestad.materialdialogs.a;

import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;

final class b_2
  implements Runnable
{
  private MaterialDialog a;
  private MaterialDialog.Builder b;

  b_2(MaterialDialog paramDialog, MaterialDialog.Builder paramHost)
  {
      a = paramDialog;
      b = paramHost;
  }

  @Override
  public final void run()
  {
    this.a.getInputEditText().requestFocus();
    InputMethodManager localInputMethodManager = (InputMethodManager)this.b.getContext().getSystemService("input_method");
    if (localInputMethodManager != null)
      localInputMethodManager.showSoftInput(this.a.getInputEditText(), 1);
  }
}
