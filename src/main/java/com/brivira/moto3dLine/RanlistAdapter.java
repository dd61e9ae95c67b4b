/*
 * Supplies one page of ranking rows from ranlist.currentRows to a list view. The page size and
 * index live on ranlist, so getCount and getView both offset positions by pageIndex * pageSize.
 * Each row is a Map keyed "online_ran_list0", "online_ran_list1" and "online_ran_list2", whose
 * values go into three text views. Inflated rows are recycled with a RanlistViewHolder kept as the
 * view's tag.
 */
package com.brivira.moto3dLine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvero.motuo.R;

import java.util.Map;

public final class RanlistAdapter extends BaseAdapter {
    /**
     * Only the length of this array (2) is read in this class, to alternate row backgrounds.
     */
    public int[] rowColors = {50331648, 805310719};
    final ranlist ranlist;
    private LayoutInflater inflater;

    public RanlistAdapter(ranlist ranlist, Context context) {
        super();
        this.ranlist = ranlist;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        // Example: pageSize 10 with 23 rows gives 10 rows on pageIndex 1 (remain 13, capped) and 3
        // on pageIndex 2 (remain 3).
        int startPos = ranlist.pageSize * ranlist.pageIndex;
        int remain = ranlist.currentRows.size() - startPos;
        return remain < ranlist.pageSize ? remain : ranlist.pageSize;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, not the row Map.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView,
                              ViewGroup parent) {
        RanlistViewHolder holder;
        // A fresh row is inflated and its views are cached once. A recycled row reuses the cached
        // holder, so findViewById runs only on inflation.
        if (convertView == null) {
            holder = new RanlistViewHolder(this);
            convertView = this.inflater.inflate(R.layout.ranlist_list, null);
            holder.rankText = (TextView) convertView
                    .findViewById(R.id.online_ran_list0);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.online_ran_list1);
            holder.scoreText = (TextView) convertView
                    .findViewById(R.id.online_ran_list2);
            holder.viewBtn = (ImageView) convertView
                    .findViewById(R.id.view_btn);
            holder.rowLayout = (LinearLayout) convertView
                    .findViewById(R.id.ranlist_lay1);
            convertView.setTag(holder);
        } else {
            holder = (RanlistViewHolder) convertView.getTag();
        }
        // The absolute row index is pageIndex * pageSize + position, e.g. page 2 of size 10,
        // position 4 reads row 24.
        holder.rankText
                .setText((CharSequence) ((Map) ranlist.currentRows.get(
                        ranlist.pageIndex * ranlist.pageSize + position)).get(
                        "online_ran_list0"));
        holder.nameText
                .setText((CharSequence) ((Map) ranlist.currentRows.get(
                        ranlist.pageIndex * ranlist.pageSize + position)).get(
                        "online_ran_list1"));
        holder.scoreText
                .setText((CharSequence) ((Map) ranlist.currentRows.get(
                        ranlist.pageIndex * ranlist.pageSize + position)).get(
                        "online_ran_list2"));
        // every other row gets the highlight background
        if (position % rowColors.length == 1) {
            holder.rowLayout.setBackgroundDrawable(changeAcc
                    .decodeBitmapDrawable(this.ranlist.context,
                            R.drawable.back_xinxi_paihang));
        } else {
            holder.rowLayout.setBackgroundDrawable(null);
        }
        return convertView;
    }
}
