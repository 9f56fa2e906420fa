/*
 * Feeds a channel grid from a shared static list of maps, chosen by kind: kind 0 reads
 * MainActivity.filteredChannels and any other kind reads New.filteredChannels. getCount sizes the
 * chosen list, and getView inflates the channel_item layout. It puts the map's "title" into the
 * text view and hands the "logo" URL to Picasso for the image. The list is read at call time
 * rather than copied, so code that changes it in place must call notifyDataSetChanged for the grid
 * to follow.
 */
package app.handlers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selneria.IPTV24BD.MainActivity;
import com.selneria.IPTV24BD.New;
import com.selneria.IPTV24BD.R;

import compat.BaseActivity;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public final class ChannelGridAdapter extends BaseAdapter {
    // 0: lists MainActivity's channels, otherwise New's
    public final int kind;
    public final BaseActivity owner;

    public ChannelGridAdapter(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.owner = baseActivity;
    }

    @Override
    public final int getCount() {
        switch (kind) {
            case 0:
                return MainActivity.filteredChannels.size();
            default:
                ArrayList arrayList = New.filteredChannels;
                // The New list can still be null before it is filled; a count of 0 then keeps the
                // grid from asking getView for any row.
                if (arrayList != null) {
                    return arrayList.size();
                }
                return 0;
        }
    }

    @Override
    public final Object getItem(int i) {
        switch (kind) {
            case 0:
                return null;
            default:
                return null;
        }
    }

    @Override
    public final long getItemId(int i) {
        switch (kind) {
            case 0:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        switch (kind) {
            case 0:
                // convertView is not reused; each call inflates a new row, with parent given for
                // layout parameters but not attached.
                View itemView = ((LayoutInflater) owner.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.channel_item, parent, false);
                ImageView logoView = (ImageView) itemView.findViewById(R.id.imageview);
                TextView titleView = (TextView) itemView.findViewById(R.id.textview);
                // This branch indexes the list with no null or range check, so it relies on
                // getCount having just reported the size of the same list.
                HashMap channel = (HashMap) MainActivity.filteredChannels.get(position);
                String title = (String) channel.get("title");
                String logo = (String) channel.get("logo");
                titleView.setText(title);
                Picasso.get().load(logo).into(logoView);
                return itemView;
            default:
                View rowView = ((LayoutInflater) owner.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.channel_item, parent, false);
                ImageView iconView = (ImageView) rowView.findViewById(R.id.imageview);
                TextView nameView = (TextView) rowView.findViewById(R.id.textview);
                ArrayList channels = New.filteredChannels;
                // Guards against the list being null or shorter than the requested position; in
                // that case the inflated row is returned without text or image.
                if (channels != null && position < channels.size()) {
                    HashMap entry = (HashMap) New.filteredChannels.get(position);
                    String name = (String) entry.get("title");
                    String logoUrl = (String) entry.get("logo");
                    if (nameView != null) {
                        if (name == null) {
                            name = "";
                        }
                        nameView.setText(name);
                    }
                    if (iconView != null) {
                        // A missing or empty logo shows the placeholder at once instead of handing
                        // Picasso nothing to load.
                        if (logoUrl == null || logoUrl.isEmpty()) {
                            iconView.setImageResource(R.mipmap.channel_placeholder);
                        } else {
                            try {
                                Picasso.get().load(logoUrl).into(iconView);
                            } catch (Exception ignored) {
                                iconView.setImageResource(R.mipmap.channel_placeholder);
                            }
                        }
                    }
                }
                return rowView;
        }
    }
}
