/*
 * Holds the row views that RanlistAdapter.getView finds once on inflation and stores as the
 * convertView tag, so recycled rows skip the lookups.
 */
package com.brivira.moto3dLine;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class RanlistViewHolder {
    final RanlistAdapter adapter;
    public TextView rankText;
    public TextView nameText;
    public TextView scoreText;
    public ImageView viewBtn;
    public LinearLayout rowLayout;

    public RanlistViewHolder(RanlistAdapter adapter) {
        this.adapter = adapter;
    }
}
