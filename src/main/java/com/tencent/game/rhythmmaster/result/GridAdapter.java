package com.tencent.game.rhythmmaster.result;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The grid's cells: one bordered text cell per entry, showing the entry's text.
 */
public class GridAdapter extends BaseAdapter {
	private final Context context;

	private final List items;

	public GridAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = (TextView) convertView;
		if(cell == null){
			cell = new TextView(context);
			cell.setTextSize(15.0F);
			cell.setTextColor(Color.BLACK);
			int padding = AppHelper.dpToPx(context, 8);
			cell.setPadding(padding, padding, padding, padding);
			GradientDrawable border = new GradientDrawable();
			border.setColor(Color.WHITE);
			border.setStroke(1, 0xFFB9BCBD);
			cell.setBackgroundDrawable(border);
			cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
		}
		cell.setText(String.valueOf(items.get(position)));
		return cell;
	}
}
