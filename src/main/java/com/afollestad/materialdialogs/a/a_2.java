/*
 * Static helpers that resolve theme attributes into colors, color state lists, gravity, drawables,
 * dimensions and booleans, and that tint edit texts, check boxes and ripples. Each TypedArray they
 * obtain is recycled in a finally block, so the array is released even when reading it throws. The
 * color helpers feed one another: e turns a plain color into an enabled/disabled list at 40%
 * alpha, while the alpha scaler and the darkness test give the check box its disabled color. An
 * instance wraps a ViewPager so that a selected tab moves it to that tab's page; the rest are
 * small standalone checks and view utilities.
 */
package com.afollestad.materialdialogs.a;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bratetec.R;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

import java.lang.reflect.Field;

@TargetApi(21)
public class a_2 {

    /**
     * If the theme's primary text color is dark, the result is black, otherwise white, with alpha
     * scaled to 30%. For example, an opaque dark text color gives black with alpha round(255 * .3)
     * = 77 (0x4D000000).
     */
    public static int a(Context paramContext) {
        return a(a(a(paramContext,
                android.R.attr.textColorPrimary, 0)) ? Color.BLACK : Color.WHITE, .3f);
    }

    public static int a(int paramInt, float paramFloat) {
        // Only the alpha channel is scaled; RGB is kept. For example, alpha 255 with factor .4
        // gives round(102.0) = 102.
        int i = Math.round(Color.alpha(paramInt) * paramFloat);
        int j = Color.red(paramInt);
        int k = Color.green(paramInt);
        int m = Color.blue(paramInt);
        return Color.argb(i, j, k, m);
    }

    public static int a(Context paramContext, int paramInt1, int paramInt2) {
        TypedArray localTypedArray = paramContext.getTheme().obtainStyledAttributes(new int[]{paramInt1});
        try {
            // The default is returned when the theme does not define the attribute.
            int i = localTypedArray.getColor(0, paramInt2);
            return i;
        } finally {
            localTypedArray.recycle();
        }
    }

    public static ColorStateList a(Context paramContext, int paramInt,
                                   ColorStateList paramColorStateList) {
        TypedArray localTypedArray = paramContext.getTheme().obtainStyledAttributes(new int[]{paramInt});
        try {
            // A null peek means the attribute is absent, so the passed default list is returned
            // unchanged.
            TypedValue localTypedValue = localTypedArray.peekValue(0);
            if (localTypedValue != null) {
                // 28..31 are the integer color value types
                if ((localTypedValue.type < 28) || (localTypedValue.type > 31)) {
                    // Non-color-int values such as a color selector resource are read as a full
                    // state list; a null result keeps the default.
                    ColorStateList localColorStateList = localTypedArray.getColorStateList(0);
                    if (localColorStateList != null)
                        paramColorStateList = localColorStateList;
                } else {
                    // A plain color has no states, so e builds an enabled/disabled pair from it.
                    paramColorStateList = e(paramContext,
                            localTypedValue.data);
                }
            }
            return paramColorStateList;
        } finally {
            localTypedArray.recycle();
        }
    }

    public static ColorStateList a(Context paramContext,
                                   int paramInt) {
        TypedValue localTypedValue = new TypedValue();
        // References are resolved (third argument true), so the type test below sees the final
        // value rather than the reference.
        paramContext.getResources().getValue(paramInt, localTypedValue, true);
        if ((localTypedValue.type < 28) || (localTypedValue.type > 31)) {
            // Context.getColorStateList is used from API 23; older levels fall back to the
            // Resources call.
            if (Build.VERSION.SDK_INT > 22) {
                return paramContext.getColorStateList(paramInt);
            }
            ColorStateList localColorStateList = paramContext.getResources().getColorStateList(paramInt);
            return localColorStateList;
        }
        return e(paramContext, localTypedValue.data);
    }

    public static String b(Context paramContext, int paramInt) {
        TypedValue localTypedValue = new TypedValue();
        // The attribute is resolved through references; the cast assumes the resolved value
        // carries a string.
        paramContext.getTheme().resolveAttribute(paramInt, localTypedValue, true);
        return (String) localTypedValue.string;
    }

    public static GravityEnum a(Context paramContext, int paramInt,
                      GravityEnum paramAlignment) {
        TypedArray localTypedArray = paramContext.getTheme().obtainStyledAttributes(new int[]{paramInt});
        try {
            // The default alignment is encoded in the same 0/1/2 scheme the attribute uses, so a
            // missing attribute maps back to it. For example, a default of END gives 2, which the
            // switch turns back into END.
            int i = localTypedArray.getInt(0, paramAlignment == GravityEnum.CENTER ? 1 : paramAlignment == GravityEnum.END ? 2 : 0);
            switch (i) {
                case 1:
                    return GravityEnum.CENTER;
                case 2:
                    return GravityEnum.END;
            }
            // Any value other than 1 or 2, including 0, yields START.
            return GravityEnum.START;
        } finally {
            localTypedArray.recycle();
        }
    }

    public static Drawable c(Context paramContext, int paramInt) {
        return a(paramContext, paramInt, (Drawable) null);
    }

    private static Drawable a(Context paramContext, int paramInt, Drawable paramDrawable) {
        TypedArray localTypedArray = paramContext.getTheme().obtainStyledAttributes(new int[]{paramInt});
        try {
            // TypedArray.getDrawable returns null when the attribute is not set, so c can return
            // null.
            Drawable localDrawable = localTypedArray.getDrawable(0);
            return localDrawable;
        } finally {
            localTypedArray.recycle();
        }
    }

    public static int d(Context paramContext, int paramInt) {
        return b(paramContext, paramInt, -1);
    }

    private static int b(Context paramContext, int paramInt1, int paramInt2) {
        TypedArray localTypedArray = paramContext.getTheme().obtainStyledAttributes(new int[]{paramInt1});
        try {
            // Yields -1 when the attribute is missing, so callers can tell "unset" apart from a
            // real size of 0.
            int i = localTypedArray.getDimensionPixelSize(0, -1);
            return i;
        } finally {
            localTypedArray.recycle();
        }
    }

    public static boolean a(Context paramContext, int paramInt, boolean paramBoolean) {
        TypedArray localTypedArray = paramContext.getTheme().obtainStyledAttributes(new int[]{paramInt});
        try {
            // The passed boolean is returned when the theme lacks the attribute.
            boolean bool = localTypedArray.getBoolean(0, paramBoolean);
            return bool;
        } finally {
            localTypedArray.recycle();
        }
    }

    public static boolean a(int paramInt) {
        // Weights 0.299/0.587/0.114 give perceived brightness; dark means darkness is at least
        // 0.5. Pure red: 0.299 * 255 / 255 = .299, so darkness is .701 and the result is true.
        // White gives darkness 0 and the result is false.
        return 1.0D - (0.299D * Color.red(paramInt) + 0.587D * Color.green(paramInt) + 0.114D * Color.blue(paramInt)) / 255.0D >= .5D;
    }

    public static void a(View paramView, Drawable paramDrawable) {
        // setBackground exists only from API 16; older levels use the older setter.
        if (Build.VERSION.SDK_INT < 16) {
            paramView.setBackgroundDrawable(paramDrawable);
            return;
        }
        paramView.setBackground(paramDrawable);
    }

    /**
     * Nothing is posted when getInputEditText() is null. Posting runs focus and keyboard after the current
     * message.
     */
    public static void a(DialogInterface dialogInterface, MaterialDialog.Builder paramHost) {
        // The cast requires the dialog to be a MaterialDialog, or a ClassCastException is thrown.
        MaterialDialog localDialog = (MaterialDialog) dialogInterface;
        if (localDialog.getInputEditText() == null) {
            return;
        }
        localDialog.getInputEditText().post(new b_2(localDialog, paramHost));
    }

    public static ColorStateList e(Context paramContext, int paramInt) {
        // Theme primary text color, used when the caller passes 0.
        int i = a(paramContext, android.R.attr.textColorPrimary, 0);
        if (paramInt == 0)
            paramInt = i;
        int[][] arrayOfInt = new int[2][];
        // A first matching state wins, so the disabled entry must come before the empty catch-all.
        // For example, 0xFF2196F3 becomes 0x662196F3 when disabled, because round(255 * .4) = 102
        // = 0x66.
        arrayOfInt[0] = new int[]{(-android.R.attr.state_enabled)};
        arrayOfInt[1] = new int[0];
        int[] arrayOfInt1 = new int[2];
        arrayOfInt1[0] = a(paramInt, .4F);
        arrayOfInt1[1] = paramInt;
        return new ColorStateList(arrayOfInt, arrayOfInt1);
    }

    public void a(TabLayout.Tab paramTab) {
        // Requires an instance made with the ViewPager constructor; the tab's position becomes the
        // pager's current item.
        this.a.setCurrentItem(paramTab.getPosition());
    }

    private final ViewPager a;

    public a_2(ViewPager paramViewPager) {
        this.a = paramViewPager;
    }

  public static Bundle a(Intent paramIntent) {
    // Returns null when the intent has no bundle under this key; otherwise returns its "extras"
    // sub-bundle, which may itself be null.
    Bundle localBundle1 = paramIntent.getBundleExtra("al_applink_data");
    if (localBundle1 == null)
        return null;
    Bundle localBundle2 = localBundle1.getBundle("extras");
    return localBundle2;
  }

    public static void a(EditText paramEditText, int paramInt) {
        Context localContext = paramEditText.getContext();
        // Three states matched in order: disabled, then neither pressed nor focused, both showing
        // colorControlNormal; anything else (an enabled field that is pressed or focused) falls
        // through to the passed color.
        int[][] arrayOfInt = new int[3][];
        arrayOfInt[0] = new int[]{(-android.R.attr.state_enabled)};
        arrayOfInt[1] = new int[]{(-android.R.attr.state_pressed), (-android.R.attr.state_focused)};
        arrayOfInt[2] = new int[0];
        int[] arrayOfInt1 = new int[3];
        arrayOfInt1[0] = a(localContext, R.attr.colorControlNormal, 0);
        arrayOfInt1[1] = a(localContext, R.attr.colorControlNormal, 0);
        arrayOfInt1[2] = paramInt;
        ColorStateList localColorStateList = new ColorStateList(arrayOfInt, arrayOfInt1);
        // AppCompatEditText takes the support tint on any API level; a plain EditText is tinted
        // only from API 21.
        if ((paramEditText instanceof AppCompatEditText)) {
            ((AppCompatEditText) paramEditText).setSupportBackgroundTintList(localColorStateList);
        } else if (Build.VERSION.SDK_INT >= 21)
            paramEditText.setBackgroundTintList(localColorStateList);
        // Tint the cursor drawables through the hidden TextView/Editor fields
        try {
            Field localField1 = TextView.class.getDeclaredField("mCursorDrawableRes");
            localField1.setAccessible(true);
            // The resource id of the cursor drawable, loaded fresh below so the tint does not
            // alter the shared resource.
            int i = localField1.getInt(paramEditText);
            Field localField2 = TextView.class.getDeclaredField("mEditor");
            localField2.setAccessible(true);
            Object localObject = localField2.get(paramEditText);
            Field localField3 = localObject.getClass().getDeclaredField("mCursorDrawable");
            localField3.setAccessible(true);
            // The editor holds two cursor drawables, so both slots get their own tinted copy.
            Drawable[] arrayOfDrawable = new Drawable[2];
            arrayOfDrawable[0] = ContextCompat.getDrawable(paramEditText.getContext(), i);
            arrayOfDrawable[1] = ContextCompat.getDrawable(paramEditText.getContext(), i);
            // SRC_IN keeps the drawable's shape and alpha but replaces its pixels with the given
            // color.
            arrayOfDrawable[0].setColorFilter(paramInt, PorterDuff.Mode.SRC_IN);
            arrayOfDrawable[1].setColorFilter(paramInt, PorterDuff.Mode.SRC_IN);
            localField3.set(localObject, arrayOfDrawable);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    public static void a(CheckBox paramCheckBox, int paramInt) {
        int i = a(paramCheckBox.getContext());
        // Enabled unchecked uses colorControlNormal, enabled checked uses the passed color, and
        // both disabled states use the 30% black/white color from a(Context).
        ColorStateList localColorStateList = new ColorStateList(new int[][]{{android.R.attr.state_enabled, (-android.R.attr.state_checked)}, {android.R.attr.state_enabled, android.R.attr.state_checked}, {(-android.R.attr.state_enabled), (-android.R.attr.state_checked)}, {(-android.R.attr.state_enabled), android.R.attr.state_checked}}, new int[]{a(paramCheckBox.getContext(), R.attr.colorControlNormal, 0), paramInt, i, i});
        if (Build.VERSION.SDK_INT >= 21) {
            paramCheckBox.setButtonTintList(localColorStateList);
        } else {
            // Before API 21, ic_check_mark is wrapped with DrawableCompat so the tint list can be
            // applied to it.
            Drawable localDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(paramCheckBox.getContext(), com.bratetec.R.drawable.ic_check_mark));
            DrawableCompat.setTintList(localDrawable, localColorStateList);
            paramCheckBox.setButtonDrawable(localDrawable);
        }
    }

    public static void a(Drawable paramDrawable, int paramInt) {
        // Only a RippleDrawable changes color; any other drawable is left as is.
        if ((paramDrawable instanceof RippleDrawable))
            ((RippleDrawable) paramDrawable).setColor(ColorStateList.valueOf(paramInt));
    }


    public static <T> T a(T paramT) {
        // Returns its argument, so the check can be used inline within an expression.
        if (paramT == null)
            throw new NullPointerException();
        return paramT;
    }

    public static void a(boolean paramBoolean) {
        // Throws without a message whenever the condition is false.
        if (!paramBoolean)
            throw new IllegalArgumentException();
    }


    public static void a(View paramView) {
        // Restores alpha, scale, translation and rotation to their identity values.
        ViewCompat.setAlpha(paramView, 1.0F);
        ViewCompat.setScaleY(paramView, 1.0F);
        ViewCompat.setScaleX(paramView, 1.0F);
        ViewCompat.setTranslationY(paramView, 0.0F);
        ViewCompat.setTranslationX(paramView, 0.0F);
        ViewCompat.setRotation(paramView, 0.0F);
        ViewCompat.setRotationY(paramView, 0.0F);
        ViewCompat.setRotationX(paramView, 0.0F);
        // Pivots come from the measured size with integer division, so a width of 101 puts the
        // pivot at 50; an unmeasured view gets a pivot of 0.
        ViewCompat.setPivotY(paramView, paramView.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(paramView, paramView.getMeasuredWidth() / 2);
        // Clears any interpolator and start delay left on the view's animator by earlier use.
        ViewCompat.animate(paramView).setInterpolator(null).setStartDelay(0L);
    }


    public static int a(String paramString1, int paramInt, String paramString2) {
        int i = paramInt;
        int j = paramString1.length();
        // Returns the index of the first character at or after the start index that appears in the
        // delimiter set, or the string's length if none does. For example, ("a=b;c", 0, ";=")
        // gives 1, and a start past the end is returned unchanged.
        while ((i < j) && (paramString2.indexOf(paramString1.charAt(i)) == -1))
            i++;
        return i;
    }

    public static int a(String paramString, int paramInt) {
        try {
            // Parsed as a long so values beyond the int range can be clamped instead of failing.
            // For example, "3000000000" gives Integer.MAX_VALUE and "-5" gives 0.
            long l = Long.parseLong(paramString);
            if (l > Integer.MAX_VALUE)
                return Integer.MAX_VALUE;
            if (l < 0L)
                return 0;
            return (int) l;
        } catch (NumberFormatException localNumberFormatException) {
        }
        // Reached on null, non-numeric or out-of-long-range input.
        return paramInt;
    }

    public static boolean a(String paramString) {
        // The comparison is case-sensitive, so "post" gives false; a null argument throws.
        return (paramString.equals("POST")) || (paramString.equals("PUT")) || (paramString.equals("PATCH")) || (paramString.equals("PROPPATCH")) || (paramString.equals("REPORT"));
    }

    public static boolean b(String paramString) {
        // Includes the five names above plus six more.
        return (a(paramString)) || (paramString.equals("OPTIONS")) || (paramString.equals("DELETE")) || (paramString.equals("PROPFIND")) || (paramString.equals("MKCOL")) || (paramString.equals("LOCK"));
    }

    public static void a(View paramView, Runnable paramRunnable) {
        if (Build.VERSION.SDK_INT >= 16) {
            paramView.postOnAnimation(paramRunnable);
            return;
        }
        // Before API 16, a 16 ms delay stands in for the next animation frame.
        paramView.postDelayed(paramRunnable, 16L);
    }

    public static int b(int paramInt) {
        // Both branches extract bits 8–15. For example, 0x12345678 gives 0x56.
        if (Build.VERSION.SDK_INT >= 11)
            return Color.green(paramInt);
        return paramInt >> 8 & 0xFF;
    }
}
