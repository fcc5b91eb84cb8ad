/*
 * Shows a gift contribution ranking, where each row gets its rank, the member's name, the total
 * amount and an avatar, and the first three rows also get a medal image. Rank comes only from a
 * row's position in the list, and the adapter does no sorting, so the caller's list order decides
 * the ranking. setList replaces the data and refreshes the view.
 */
package com.example.bigkewei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.CircleImageView;
import com.example.bigkewei.network.GiftRankList;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RankAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until setList is called; getCount then returns zero.
     */
    private List<GiftRankList> list;

    public void setList(List<GiftRankList> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public RankAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.activity_rank_item, null);
            holder.rankNoTv = (TextView) view.findViewById(R.id.rankNoTv);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.contribute = (TextView) view.findViewById(R.id.contribute);
            holder.rankNoIcon = (ImageView) view.findViewById(R.id.rankNoIcon);
            holder.headIcon = (CircleImageView) view.findViewById(R.id.headIcon);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        GiftRankList entity = list.get(position);
        // Rank is the position plus one, so position 0 shows "1". Appending the empty string turns
        // the int into text, because setText with an int would look up a string resource instead.
        holder.rankNoTv.setText((position + 1) + "");
        holder.name.setText(entity.getMemberName());
        holder.contribute.setText(entity.getTotalAmount());
        // The avatar is loaded asynchronously through Universal Image Loader with the app's square
        // display options.
        ImageLoader.getInstance().displayImage(entity.getMemberPic(), holder.headIcon, IApplication.getSquare_options());

        // Positions 0, 1 and 2 get the no1, no2 and no3 images. Every other row hides the icon,
        // which also clears a medal left on a recycled row.
        if (position == 0) {
            holder.rankNoIcon.setImageResource(R.drawable.no1);
            holder.rankNoIcon.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            holder.rankNoIcon.setImageResource(R.drawable.no2);
            holder.rankNoIcon.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            holder.rankNoIcon.setImageResource(R.drawable.no3);
            holder.rankNoIcon.setVisibility(View.VISIBLE);
        } else {
            holder.rankNoIcon.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Caches the row's child views between binds.
     */
    class ViewHolder {
        TextView rankNoTv;
        TextView name;
        TextView contribute;
        ImageView rankNoIcon;
        CircleImageView headIcon;
    }
}
