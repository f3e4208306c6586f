package com.afollestad.materialdialogs.a;

import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.g;
import com.afollestad.materialdialogs.j;

final class b_2
  implements Runnable
{
  private j a;
  private g b;

  b_2(j paramDialog, g paramHost)
  {
      a = paramDialog;
      b = paramHost;
  }

  /**
   * Focus is requested first because showSoftInput acts on the focused view. The flag 1 is
   * SHOW_IMPLICIT.
   */
  @Override
  public final void run()
  {
    this.a.f().requestFocus();
    InputMethodManager localInputMethodManager = (InputMethodManager)this.b.a().getSystemService("input_method");
    if (localInputMethodManager != null)
      localInputMethodManager.showSoftInput(this.a.f(), 1);
  }
}
