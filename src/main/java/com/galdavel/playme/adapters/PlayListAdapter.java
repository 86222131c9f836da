/*
 * Turns a list of PlayListModel entries into playlist rows showing each model's title, description
 * and Picasso-loaded thumbnail. The adapter holds the caller's list itself, so items the caller
 * appends appear after notifyDataSetChanged.
 */
package com.galdavel.playme.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdavel.playme.R;
import com.galdavel.playme.model.PlayListModel;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Play list adapter class
 */
public class PlayListAdapter extends BaseAdapter implements Serializable {

    Context context;
    /**
     * This list is shared with the owner. getCount and getView read it on every call, so its
     * current size sets the row count.
     */
    ArrayList<PlayListModel> playListModelArrayList;
    /**
     * This field is static, so all instances share one inflater, and each constructor replaces it
     * with one from its own context.
     */
    private static LayoutInflater inflater = null;

    public PlayListAdapter(Context context, ArrayList<PlayListModel> arrayList) {
        this.context = context;
        this.playListModelArrayList = arrayList;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return playListModelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null here, and id 0 below, for every row, so click handlers must look up the
        // list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        View vi = convertView;
        final ViewHolder viewHolder;
        // A new row view is inflated and its child views are found only once. Recycled views bring
        // their holder back through the tag.
        if (vi == null) {
            vi = inflater.inflate(R.layout.play_list_single_row, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_title = vi.findViewById(R.id.tv_title);
            viewHolder.tv_detail = vi.findViewById(R.id.tv_detail);
            viewHolder.img = vi.findViewById(R.id.img);
            vi.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) vi.getTag();
        }

        PlayListModel playListModel = playListModelArrayList.get(position);


        viewHolder.tv_title.setText(playListModel.getTitle());
        viewHolder.tv_detail.setText(playListModel.getDescription());
        String imgUrl = playListModel.getUrl();



        // Shows the launcher icon until the thumbnail arrives, and keeps it if loading fails.
        Picasso.with(context)
                .load(imgUrl)
                .error(R.drawable.ic_launcher)
                .placeholder(R.drawable.ic_launcher)
                .into(viewHolder.img);



        return vi;
    }
    class ViewHolder {
        public TextView tv_title;
        public TextView tv_detail;
        public ImageView img;


    }

}
