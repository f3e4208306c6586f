/*
 * Shows a row of app service logos, loaded by Glide from each service's image. Taps on a logo are
 * reported, together with that service, to an optional listener. The list passed in is kept as
 * given, and getItemCount reads its size on each call.
 */
package com.bratetec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bratetec.R;
import com.bratetec.model.AppService;
import com.bumptech.glide.Glide;

import java.util.List;

public class HealthAppLogoAdapter extends RecyclerView.Adapter<HealthAppLogoAdapter.ViewHolder> {
    public interface OnItemClickListener{
        void onClick(View view, AppService service);
    }

    private Context context;
    private List<AppService> items;

    /**
     * Read when a click happens, so a listener set after binding still applies; while it is null,
     * taps do nothing.
     */
    OnItemClickListener listener;

    static class ViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout root;
        final ImageView logoView;

        ViewHolder(View view) {
            super(view);
            root = (LinearLayout) view.findViewById(R.id.item_activity_logo);
            logoView = (ImageView) view.findViewById(R.id.logo);
        }
    }

    public HealthAppLogoAdapter(Context context, List<AppService> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public HealthAppLogoAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's.
        LayoutInflater li = LayoutInflater.from(context);
        View itemView = li.inflate(R.layout.item_activity_logo, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HealthAppLogoAdapter.ViewHolder holder, final int position) {
        final AppService service = items.get(position);
        // Glide is started with the application context, so the load follows the application's
        // lifecycle rather than an activity's; the image is centre-cropped into the logo view.
        Glide.with(context.getApplicationContext()).load(service.getImage()).centerCrop().crossFade().into(holder.logoView);
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The service is captured at bind time, so a recycled row reports the service
                    // it was last bound to.
                    if (listener!= null) {
                        listener.onClick(v, service);
                    }
                }
            });
    }

    @Override public int getItemCount() {
        return items.size();
    }
}
