/*
 * Shows each app service as a button labelled with its name and reports a button tap, with its
 * service, to an optional listener. Holders are inflated from one layout. The list given to the
 * constructor is used directly for both size and binding, so changes to it show after the adapter
 * is notified.
 */
package com.bratetec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bratetec.R;
import com.bratetec.model.AppService;

import java.util.List;

public class HealthAppSettingsAdapter extends RecyclerView.Adapter<HealthAppSettingsAdapter.ViewHolder> {

    private Context context;
    private List<AppService> items;

    /**
     * Checked at click time rather than bind time, so setting it later affects buttons already
     * bound; when null, a tap does nothing.
     */
    OnItemClickListener listener;

    public interface OnItemClickListener{
        void onClick(View view, AppService service);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final Button button;

        ViewHolder(View view) {
            super(view);
            button = (Button) view.findViewById(R.id.button);
        }
    }

    public HealthAppSettingsAdapter(Context context, List<AppService> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public HealthAppSettingsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater li = LayoutInflater.from(context);
        View itemView = li.inflate(R.layout.item_health_app_settings, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HealthAppSettingsAdapter.ViewHolder holder, final int position) {
        final AppService service = items.get(position);
        // Each bind sets both label and handler, so a recycled button shows and reports the
        // service it was last bound to.
        holder.button.setText(service.getName());
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
