/*
 * Base for the list adapters: it holds a list of items, optional click listeners and a Glide
 * request manager, and leaves view creation and binding to subclasses. Each helper changes the
 * list and then tells RecyclerView what changed. Single-item adds and removals use exact insert or
 * remove notifications; the other changes use a full refresh.
 */
package com.bratetec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bratetec.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * The list is kept by reference; add, remove and clear work on it in place, so it must be a
     * mutable list.
     */
    public List<T> items;
    public RecyclerViewAdapter.OnItemClickListener<T> itemClickListener;
    public RecyclerViewAdapter.OnItemLongClickListener<T> itemLongClickListener;
    protected int size;
    protected Context context;
    public RequestManager glide;

    protected SparseBooleanArray positionsMapper;
    protected int prevPosition;
    /**
     * Screen size in pixels, read once in the constructor.
     */
    protected int width, height;

    public RecyclerViewAdapter(Context context, List<T> items)
    {
        this.context = context;
        this.items = items;
        this.prevPosition = -1;
        this.positionsMapper = new SparseBooleanArray(size);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.width = wm.getDefaultDisplay().getWidth(); // deprecated
        this.height = wm.getDefaultDisplay().getHeight(); // deprecated
        this.size = items.size();
        // Built from the application context so image loads are not tied to one activity's
        // lifecycle.
        this.glide = Glide.with(context.getApplicationContext());
    }

    public RecyclerViewAdapter(Context context)
    {
        // A fresh ArrayList, so the in-place helpers work from the start.
        this(context, new ArrayList<T>());
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener)
    {
        this.itemLongClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener)
    {
        this.itemClickListener = listener;
    }

    public void setItems(List<T> items)
    {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItem(T item)
    {
        this.items.add(item);
        // Appends at the end, so only the last position is announced as inserted.
        notifyItemInserted(items.size() - 1);
    }

    public void addItemsAtFront(List<T> itemsToAdd)
    {
        // Inserts before the existing items, keeping the given order: adding [c, d] to [a, b]
        // yields [c, d, a, b].
        this.items.addAll(0, itemsToAdd);
        notifyDataSetChanged();
    }

    public void setItem(int position, T item)
    {
        this.items.set(position, item);
        notifyDataSetChanged();
    }

    public void addItems(List<T> itemsToAdd)
    {
        this.items.addAll(itemsToAdd);
        notifyDataSetChanged();
    }

    public void removeItem(T item)
    {
        if (!items.isEmpty())
        {
            // indexOf and remove(Object) both match the first equal element, so the removed item
            // is the one at the announced index; an item not in the list changes nothing.
            int index = items.indexOf(item);
            if (index < 0) return;
            items.remove(item);
            notifyItemRemoved(index);
        }
    }

    public void removeItemAt(int position)
    {
        // Out-of-range positions are ignored: with three items, position 3 or -1 does nothing.
        if (position >= 0 && position < items.size())
        {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void replaceItems(List<T> items)
    {
        // Copies into the existing list after clearing it, so the argument must be a different
        // list object from the one held.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public T getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    public List<T> getItems()
    {
        return items;
    }

    public void clearItems()
    {
        this.items.clear();
        notifyDataSetChanged();
    }

    public Context getContext()
    {
        return context;
    }

    protected void loadPhoto(ImageView userImage, String url)
    {
        glide.load(url)
             .placeholder(R.drawable.placeholder_hi_five)
             .crossFade()
             .dontAnimate()
             .into(userImage);
    }

    public RequestManager getGlide()
    {
        return glide;
    }


    public interface OnItemClickListener<T>
    {
        void onItemClick(View v, int position, T item);
    }

    public interface OnItemLongClickListener<T>
    {
        void onItemLongClick(View v, int position, T item);
    }
}
