/*
 * Base tab item that inflates an icon, a title and a badge, then recolors the icon and title from
 * the subclass's selected or deselected color. Subclasses supply the icon resource and both colors
 * through abstract methods.
 */
package com.bratetec.view.tab;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.view.BadgeView;

public abstract class TabView extends LinearLayout {
    protected ImageView iconView;
    protected TextView titleView;
    protected String title;
    protected BadgeView badgeView;

    public TabView(Context context, String title) {
        super(context);

        LinearLayout view = (LinearLayout)
                LayoutInflater.from(context).inflate(R.layout.view_tab_item, this);
        iconView = (ImageView) view.findViewById(R.id.tab_icon);
        titleView = (TextView) view.findViewById(R.id.tab_title);
        badgeView = (BadgeView) view.findViewById(R.id.tab_badge);

        this.title = title;
        titleView.setText(title);
        // getDrawableId runs inside the superclass constructor, so an override must not depend on
        // the subclass's own fields, which are still unset at this point.
        iconView.setImageResource(getDrawableId());
    }

    public void select() {
        titleView.setTextColor(getSelectedColor());
        // SRC_ATOP paints the color only over the icon's opaque pixels, so the icon keeps its
        // shape.
        iconView.getDrawable().setColorFilter(getSelectedColor(), PorterDuff.Mode.SRC_ATOP);
    }

    public void deselect() {
        titleView.setTextColor(getDeselectedColor());
        iconView.getDrawable().setColorFilter(getDeselectedColor(), PorterDuff.Mode.SRC_ATOP);
    }

    public abstract int getDrawableId();
    public abstract int getSelectedColor();
    public abstract int getDeselectedColor();

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public String getTitle() {
        return title;
    }

    public void setBadge(int badge) {
        // The count is passed straight to the BadgeView, which decides how it is shown.
        badgeView.setCount(badge);
    }
}
