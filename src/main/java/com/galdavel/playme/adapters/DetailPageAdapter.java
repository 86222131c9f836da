/*
 * Turns four parallel string lists into playlist rows, reusing each row's view holder and loading
 * its thumbnail with Picasso. The row count comes from titles, and each row reads the same
 * position from titles, descriptions and thumbnailsList, so those lists must be at least as long
 * as titles.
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
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;

public class DetailPageAdapter extends BaseAdapter implements Serializable {

    Context context;
    ArrayList<String> titles;
    ArrayList<String> descriptions;
    ArrayList<String> videoUrls;
    ArrayList<String> thumbnailsList;
    /**
     * This field is static, so all instances share one inflater, and each constructor replaces it
     * with one from its own context.
     */
    private static LayoutInflater inflater = null;

    public DetailPageAdapter(Context context, ArrayList<String> titles, ArrayList<String> descriptions, ArrayList<String> videoUrls, ArrayList<String> thumbnailsList) {
        this.context = context;
        this.titles = titles;
        this.descriptions = descriptions;
        this.videoUrls = videoUrls;
        this.thumbnailsList = thumbnailsList;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows have no item objects or ids, so callers must index the lists themselves.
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


            viewHolder.tv_title.setText(titles.get(position));
            viewHolder.tv_detail.setText(descriptions.get(position));
            String imgUrl = thumbnailsList.get(position);

            // Shows the launcher icon while the thumbnail loads, and keeps it if loading fails.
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
