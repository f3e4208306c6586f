/*
 * Runs the main screen's navigation drawer. The constructor looks up the toolbar, the drawer
 * layout and the navigation view, plus the photo, name and email views inside its first header.
 * setupToolbarWithDrawer installs the toolbar as the action bar with a drawer toggle,
 * setNavigationHeader fills the header from the user's preferences, and closeDrawer closes the
 * start-side drawer.
 */
package com.bratetec.app.feed.ui;

import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.app.common.BaseUi;
import com.bratetec.app.main.activity.MainActivity;
import com.bratetec.model.UserPreferences;
import com.bratetec.utility.image.glide.CropCircleTransformation;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;

public class NavigationDrawerUiImpl extends BaseUi implements NavigationDrawerUi {

    protected MainActivity activity;
    /* views */
    protected Toolbar toolbar;
    protected DrawerLayout drawer;
    protected NavigationView navigationView;
    protected ImageView photoView;
    protected TextView nameView;
    protected TextView emailView;


    public NavigationDrawerUiImpl(MainActivity activity) {
        super(activity);
        this.activity = activity;
        this.toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        this.drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        this.navigationView = (NavigationView) activity.findViewById(R.id.nav_view);
        // Index 0 is the first header, and the three profile views are searched inside it, not in
        // the whole activity.
        View headerLayout = this.navigationView.getHeaderView(0);
        this.photoView = (ImageView) headerLayout.findViewById(R.id.image_view_photo);
        this.nameView = (TextView) headerLayout.findViewById(R.id.text_view_name);
        this.emailView = (TextView) headerLayout.findViewById(R.id.text_view_email);

        // With a null tint, menu icons are drawn in their own colours.
        navigationView.setItemIconTintList(null); // clear the default item tint
    }

    @Override
    public void setupToolbarWithDrawer() {
        // The toolbar must be the support action bar before the toggle is built. Adding the toggle
        // as a drawer listener keeps its icon in step as the drawer slides, and syncState matches
        // the icon to the drawer's current open or closed state.
        activity.setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                activity, drawer, toolbar, R.string.open, R.string.close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
    }

    @Override
    public void setNavigationHeader(UserPreferences prefs) {
        emailView.setText(prefs.getEmail());
        nameView.setText(prefs.getDisplayName());
        // The thumbnail loads at high priority and shows a placeholder until it arrives. It is
        // transformed by CropCircleTransformation and then fades in.
        glide.load(prefs.getThumbUrl())
                .placeholder(R.drawable.img_placeholder_profile)
                .priority(Priority.HIGH)
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(activity)})
                .crossFade()
                .into(photoView);
    }

    @Override
    public void closeDrawer() {
        // START means the layout's leading edge, which is the left in left-to-right locales.
        drawer.closeDrawer(GravityCompat.START);
    }

    @Override
    public NavigationView getNavigationView() {
        return navigationView;
    }
}
