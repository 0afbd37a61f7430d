/*
 * Builds one cell of the app grid as a vertical column: a frame holding a centred 60dp icon, a
 * hidden badge and a hidden horizontal progress bar along its bottom edge, then a single-line
 * scrolling name label and a hidden percent label that starts at "0%". AppListAdapter creates a
 * new cell for every getView call and fills in the icon and name itself. When the cell is being
 * appended as the parent's next child, its percent label, progress bar and name label are also
 * stored in the shared DownloadViews maps under item.key.
 */
package com.tencent.game.rhythmmaster.applist;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.game.rhythmmaster.data2.ServerConfig;
import com.tencent.game.rhythmmaster.text.DisplayUtils;
import com.tencent.game.rhythmmaster.text.DownloadViews;

/**
 * Custom LinearLayout for the view in AppList
 *
 */
public class AppItemView extends LinearLayout {
  /**
   * The owning adapter; its context is used for the inner column and for every dp-to-pixel
   * conversion below.
   */
  final AppListAdapter adapter;
  /**
   * Package-visible because AppListAdapter sets the default, downloaded or installed-app drawable
   * on it after construction.
   */
  ImageView icon;
  private ImageView badge;
  private TextView percentView;
  private ProgressBar progressBar;
  /**
   * Package-visible because AppListAdapter writes the item's label, name or launcher label into
   * it.
   */
  TextView nameView;
  private FrameLayout iconFrame;

  public AppItemView(AppListAdapter listAdapter, Context context, final ServerConfig item, int position, ViewGroup parent) {
    super(context);

    this.adapter = listAdapter;
    setOrientation(LinearLayout.VERTICAL);

    // Inner column that fills this layout; the icon frame, name and percent label are stacked in
    // it in that order.
    LinearLayout column = new LinearLayout(listAdapter.context);
    column.setOrientation(LinearLayout.VERTICAL);
    addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    // iconFrame is the layout on top
    this.iconFrame = new FrameLayout(context);
    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    frameParams.gravity = Gravity.CENTER;
    column.addView(this.iconFrame, frameParams);

    this.icon = new ImageView(context);
    // The icon is a fixed 60dp square centred in a frame that spans the full cell width.
    frameParams = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(listAdapter.context, 60), DisplayUtils.dpToPx(listAdapter.context, 60));
    frameParams.gravity = Gravity.CENTER;

    this.iconFrame.addView(this.icon, frameParams);

    this.badge = new ImageView(context);
    this.badge.setVisibility(View.VISIBLE);
    frameParams = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(listAdapter.context, 60), DisplayUtils.dpToPx(listAdapter.context, 60));
    // The later GONE wins over the earlier VISIBLE, so the badge starts hidden and takes no space
    // in the frame.
    this.badge.setVisibility(View.GONE);
    frameParams.gravity = Gravity.CENTER_HORIZONTAL;
    this.iconFrame.addView(this.badge, frameParams);

    // The horizontal style gives a determinate bar, so the 0–100 range set here is shown as a fill
    // level; it starts at 0 and hidden.
    this.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
    this.progressBar.setMax(100);
    this.progressBar.setProgress(0);
    this.progressBar.setVisibility(View.GONE);
    frameParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    frameParams.gravity = (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

    this.iconFrame.addView(this.progressBar, frameParams);


    this.nameView = new TextView(context);
    this.nameView.setTextColor(Color.BLACK);
    this.nameView.setTextSize(10.0F);
    this.nameView.setSingleLine(true);
    // A MARQUEE ellipsis only scrolls while the view is selected, so selecting it here lets names
    // longer than 60dp scroll instead of being cut off.
    this.nameView.setSelected(true);
    this.nameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);

    this.nameView.setGravity(Gravity.CENTER);
    // The width is fixed at 60dp, matching the icon, so a long name scrolls rather than widening
    // the cell.
    LinearLayout.LayoutParams nameParams = new LayoutParams(DisplayUtils.dpToPx(listAdapter.context, 60), LayoutParams.WRAP_CONTENT);

    nameParams.gravity = Gravity.CENTER_HORIZONTAL;

    column.addView(this.nameView, nameParams);

    this.percentView = new TextView(context);
    this.percentView.setTextSize(10.0F);
    this.percentView.setSingleLine(true);
    this.percentView.setSelected(true);
    this.percentView.setEllipsize(TextUtils.TruncateAt.MARQUEE);

    this.percentView.setGravity(Gravity.CENTER);
    LinearLayout.LayoutParams percentParams = new LayoutParams(DisplayUtils.dpToPx(listAdapter.context, 60), LayoutParams.WRAP_CONTENT);

    this.percentView.setVisibility(View.GONE);

    this.percentView.setText("0%");

    percentParams.gravity = Gravity.CENTER_HORIZONTAL;

    column.addView(this.percentView, percentParams);
    // Only registers the views when this row is being appended as the parent's next child.
    // Rebuilds of existing positions do not overwrite the entries keyed by item.key.
    if (parent.getChildCount() == position) {
      // For example, the cell for position 3 is stored only while the parent holds exactly 3
      // children.
      DownloadViews.percentViews.put(item.key, this.percentView);
      DownloadViews.progressBars.put(item.key, this.progressBar);
      DownloadViews.nameViews.put(item.key, this.nameView);
    }
  }
}
