/*
 * Shows phone contacts from a contacts-provider cursor as rows with a name, a photo and a
 * checkbox, and keeps the checked contact ids in a set that outlives row recycling. Each bind
 * parses the current cursor row into a PhoneContact, restores the checkbox from the set and
 * installs a listener that adds or removes that id. Photos are fetched with Picasso and pop in
 * with an overshoot scale animation. A one-second fallback shows the image at full size if the
 * animation never ran.
 */
package com.bratetec.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.model.PhoneContact;
import com.bratetec.utility.Strings;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.HashSet;
import java.util.Set;

/**
 * Adapter to display phone number contacts and allow checking
 */
public class PhoneContactCursorAdapter extends CursorAdapter
{
    /**
     * One interpolator instance is shared by every row's photo animation.
     */
    static final Interpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator();
    /**
     * Holds the contact ids the user has checked; because it is a set, an id is held once however
     * often its box is ticked.
     */
    Set<String> selected = new HashSet<>();

    public PhoneContactCursorAdapter(Context context)
    {
        // Starts with no cursor and auto-requery off; rows appear only after a cursor is supplied
        // to the adapter.
        super(context, null, false);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.row_phone_contact, viewGroup, false);
        view.setTag(new ViewHolder(view));
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor)
    {
        ViewHolder holder = (ViewHolder) view.getTag();
        final PhoneContact contact = parse(cursor);
        // Detach the old listener before setChecked; otherwise restoring a recycled row's state
        // would fire the previous contact's listener and add or remove the wrong id.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.nameView.setText(contact.getDisplayName());
        if (selected.contains(contact.getId()))
        {
            holder.checkBox.setChecked(true);
        }
        else
        {
            holder.checkBox.setChecked(false);
        }

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    selected.add(contact.getId());
                }
                else
                {
                    selected.remove(contact.getId());
                }
            }
        });

        loadImage(context, holder.photoView, contact.getPhotoUri());
    }

    public Set<String> getSelectedContact()
    {
        // Returns the adapter's own set, not a copy, so later checks and unchecks show up in it
        // and changes made by the caller affect the rows.
        return selected;
    }

    protected void loadImage(Context context, final ImageView view, String url)
    {
        if (Strings.isEmpty(url))
        {
            // Cancel any pending load on this recycled view so an earlier contact's photo cannot
            // replace the placeholder.
            Picasso.with(context).cancelRequest(view);
            view.setImageResource(R.drawable.placeholder_hi_five);
        }
        else
        {
            // Start collapsed; onSuccess grows the view to full size over 400 ms after a 200 ms
            // delay, while onError leaves it at zero, which the delayed check below handles.
            view.setScaleX(0f);
            view.setScaleY(0f);
            Picasso.with(context)
                   .load(url)
                   .placeholder(R.drawable.placeholder_hi_five)
                   .error(R.drawable.placeholder_hi_five)
                   .into(view, new Callback()
                   {
                       @Override
                       public void onSuccess()
                       {
                           view.animate()
                               .scaleX(1)
                               .scaleY(1)
                               .setInterpolator(OVERSHOOT_INTERPOLATOR)
                               .setDuration(400)
                               .setStartDelay(200)
                               .start();
                       }

                       @Override
                       public void onError() {}
                   });

            /**
             * Just in case the image fails to load for some reason, we give it one second,
             * then set it to full scale
             */
            view.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    // Only a view still at zero on either axis is reset, so one whose grow
                    // animation has already begun is left alone.
                    if (view.getScaleX() == 0f || view.getScaleY() == 0f)
                    {
                        view.setScaleX(1f);
                        view.setScaleY(1f);
                    }
                }
            }, 1000);
        }
    }

    public PhoneContact parse(Cursor cursor)
    {
        // The cursor's projection must include _ID, DISPLAY_NAME and PHOTO_THUMBNAIL_URI, which
        // become the contact's id, name and photo URI.
        return new PhoneContact(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID)),
                                cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)),
                                cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI)));
    }

    static class ViewHolder
    {
        final TextView nameView;
        final ImageView photoView;
        final CheckBox checkBox;

        public ViewHolder(View view)
        {
            this.nameView = (TextView) view.findViewById(R.id.contact_name);
            this.photoView = (ImageView) view.findViewById(R.id.contact_image);
            this.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        }
    }
}
