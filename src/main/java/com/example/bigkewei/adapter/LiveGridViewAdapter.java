/*
 * Fills the left bar of live categories with one cell per category name. The cell at selectIndex
 * gets red text and a visible red line, and every other cell gets gray text and no line.
 * changecolor only stores the new index and does not notify, so the highlight moves only when the
 * cells are bound again, for example after notifyDataSetChanged.
 */
package com.example.bigkewei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.mode.LiveClassifyDataBean;

import java.util.List;

/**
 * 直播分类左边栏
 *
 */
public class LiveGridViewAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<LiveClassifyDataBean> list;
    /**
     * Starts at 0, so the first category is highlighted before any selection is made.
     */
    private int selectIndex = 0;

    public LiveGridViewAdapter(Context context, List<LiveClassifyDataBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Records the selected position. Redrawing is left to whoever calls this.
     */
    public void changecolor(int position) {
        selectIndex = position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final LiveGvHolder lgv;
        if (convertView == null) {
            lgv = new LiveGvHolder();
            convertView = inflater.inflate(R.layout.liveclassifygridviewitem, null);
            lgv.liveclassify_name = (TextView) convertView.findViewById(R.id.liveclassify_name);
            lgv.view_redline = convertView.findViewById(R.id.view_redline);
            convertView.setTag(lgv);
        } else {
            lgv = (LiveGvHolder) convertView.getTag();
        }
        lgv.liveclassify_name.setText(list.get(position).getTypeName());
        // Both branches set the line and the color, so a recycled cell cannot keep an earlier
        // highlight.
        if (selectIndex == position) {
            lgv.view_redline.setVisibility(View.VISIBLE);
            lgv.liveclassify_name.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            lgv.view_redline.setVisibility(View.GONE);
            lgv.liveclassify_name.setTextColor(context.getResources().getColor(R.color.gray));
        }
        return convertView;
    }

    private class LiveGvHolder {
        private TextView liveclassify_name;
        private View view_redline;
    }

}
