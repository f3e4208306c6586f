/*
 * Base for tab fragments. It swaps another fragment into its own container with slide animations
 * and a back-stack entry, and it sets the action bar title from the title that each subclass
 * supplies through getFragmentTitle.
 */
package com.bratetec.fragment.main;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;

public abstract class BaseTabFragment extends BaseFragment {

    public void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        // Arguments are, in order, enter, exit, pop-enter and pop-exit: the left slides play on
        // forward navigation and the right slides play when Back pops the entry.
        transaction.setCustomAnimations(
                R.anim.slide_left_in, R.anim.slide_left_out, R.anim.slide_right_in, R.anim.slide_right_out);

        // Swap the given fragment into the container this fragment lives in.
        transaction.replace(getId(), fragment);

        // With this entry, Back undoes the replace and restores this fragment.
        transaction.addToBackStack(null);

        transaction.commit();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    protected void setTitle(String title) {
        // Assumes the host activity is a BaseActivity; any other host throws ClassCastException. A
        // missing action bar is skipped.
        ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public void invalidateActionBarTitle() {
        setTitle(getFragmentTitle());
    }

    abstract protected String getFragmentTitle();
}
