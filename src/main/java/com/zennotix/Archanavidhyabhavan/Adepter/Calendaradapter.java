/*
 * Feeds a RecyclerView one calendar_item row per Datum, showing its title and description. The
 * caller's list is kept by reference, not copied, so getItemCount and binding always read its
 * current contents. After changing that list, the caller must notify the adapter.
 */
package com.zennotix.Archanavidhyabhavan.Adepter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennotix.Archanavidhyabhavan.R;
import com.zennotix.Archanavidhyabhavan.Rest.Datum;

import java.util.ArrayList;

/**
 * One row per timetable entry: its title and description.
 */
public class Calendaradapter extends RecyclerView.Adapter<Calendaradapter.ViewHolder> {

    Context context;
    ArrayList<Datum> items;

    public Calendaradapter(Context context, ArrayList<Datum> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // lets the row's layout parameters resolve against the list.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.calendar_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txt_title.setText(items.get(position).getTitle());
        holder.txt_description.setText(items.get(position).getDescription());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the two TextViews once per inflated row, so rebinding a recycled row only sets text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_title, txt_description;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_description = itemView.findViewById(R.id.txt_description);
        }
    }
}
