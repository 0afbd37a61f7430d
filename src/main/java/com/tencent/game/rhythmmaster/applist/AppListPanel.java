/*
 * Builds the app list screen as a vertical stack: a header with a title and a refresh button, a
 * green divider, a 4-column grid, and a loading spinner. Everything except the spinner starts
 * hidden; show() and hide() switch between the grid UI and the spinner. setApps must run before
 * the grid has content: it creates an AppListAdapter wired to this panel's PanelHandler and stores
 * it in the static adapter field, which PanelHandler later reattaches. Tapping a cell passes its
 * position, the activity and the same list to DownloadHelper.
 */
package com.tencent.game.rhythmmaster.applist;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.game.rhythmmaster.download2.DownloadHelper;
import com.tencent.game.rhythmmaster.text.DisplayUtils;
import com.tencent.game.rhythmmaster.text.DownloadViews;
import com.tencent.game.rhythmmaster.text.StringTable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Layout that holds the whole appList UI and logic
 *
 */
public class AppListPanel extends LinearLayout implements AdapterView.OnItemClickListener
{
  public static Map iconStates = new HashMap();

  public static boolean isReady = false;
  public static boolean isBusy = false;

  private ProgressBar loadingBar;
  private Handler handler;
  private Activity activity;
  private List apps;
  private ImageView divider;
  private ImageButton refreshButton = null;
  private TextView titleText;
  /**
   * Replaced on every setApps call; PanelHandler reattaches it to the grid and records downloaded
   * icon keys in its iconCache.
   */
  public static AppListAdapter adapter;
  AppGridView gridView;

  public AppListPanel(Activity context)
  {
    super(context);
    try
    {
      // Created first so that setApps can hand it to the adapter, which passes it on to
      // BitmapLoader for icon download notifications.
      handler = new PanelHandler(this);
      this.activity = context;
      setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      DownloadViews.enabled = false;

      setOrientation(LinearLayout.VERTICAL);
      setBackgroundColor(Color.WHITE);
      // the layout that holds the refresh button and text
      LinearLayout headerLayout = new LinearLayout(context);
      headerLayout.setOrientation(LinearLayout.HORIZONTAL);
      headerLayout.setBackgroundColor(Color.WHITE);
      LinearLayout.LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

      RelativeLayout buttonBox = new RelativeLayout(context);
      // 45dp square button pinned to the right edge of its RelativeLayout box.
      RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(context, 45), DisplayUtils.dpToPx(context, 45));

      buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      // This margin is in raw pixels, whereas the other sizes here go through dpToPx.
      buttonParams.topMargin = 7;

      this.titleText = new TextView(context);
      this.titleText.setTextSize(20.0F);
      this.titleText.setTextColor(Color.GREEN);
      this.titleText.setVisibility(View.GONE);
      this.titleText.setText(StringTable.text119);
      // create the refresh button
      this.refreshButton = new ImageButton(context);
      // MULTIPLY tints the system sync icon green to match the title and divider.
      this.refreshButton.setColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY);
      this.refreshButton.setVisibility(View.GONE);
      this.refreshButton.setImageResource(android.R.drawable.ic_popup_sync);
      this.refreshButton.setOnClickListener(new RefreshClickListener(this, context));

      LinearLayout.LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      textParams.leftMargin = DisplayUtils.dpToPx(context, 15);
      textParams.topMargin = DisplayUtils.dpToPx(context, 20);

      headerLayout.addView(this.titleText, textParams);
      LinearLayout.LayoutParams buttonMarginParams = new LayoutParams(DisplayUtils.dpToPx(context, 45), DisplayUtils.dpToPx(context, 45));

      buttonMarginParams.leftMargin = ((int) (context.getWindow().getWindowManager().getDefaultDisplay().getWidth() / 2.3D));
      buttonMarginParams.topMargin = DisplayUtils.dpToPx(context, 7);

      buttonBox.addView(this.refreshButton, buttonParams);
      addView(headerLayout, headerParams);
      // The box spans the rest of the header width, so ALIGN_PARENT_RIGHT puts the button at the
      // header's right edge.
      headerLayout.addView(buttonBox, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
      // create the divider under refresh button and text
      this.divider = new ImageView(context);
      // A 1dp-tall line across the full width, placed between the header and the grid.
      LinearLayout.LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 1));
      this.divider.setPadding(DisplayUtils.dpToPx(context, 20), 0, DisplayUtils.dpToPx(context, 20), 0);
      this.divider.setBackgroundColor(Color.GREEN);
      this.divider.setVisibility(View.GONE);
      addView(this.divider, dividerParams);
      // create our GridView instance to hold the appList item
      this.gridView = new AppGridView(context);
      this.gridView.setHorizontalSpacing(DisplayUtils.dpToPx(context, 10));
      this.gridView.setVerticalSpacing(DisplayUtils.dpToPx(context, 18));
      // Four columns, with 10dp between columns and 18dp between rows.
      this.gridView.setNumColumns(4);
      this.gridView.setVisibility(View.GONE);
      this.gridView.setPadding(DisplayUtils.dpToPx(context, 25), DisplayUtils.dpToPx(context, 20), DisplayUtils.dpToPx(context, 20), DisplayUtils.dpToPx(context, 20));
      this.gridView.setOnItemClickListener(this);

      addView(this.gridView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

      // spinner when the view is loading
      this.loadingBar = new ProgressBar(context);
      LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      Display display = context.getWindowManager().getDefaultDisplay();
      int width = display.getWidth();
      int height = display.getHeight();
      // The margins are raw pixel offsets from the screen size: on a 1080×1920 display, leftMargin
      // = 540 − 45 = 495 and topMargin = 960 − 120 = 840.
      layoutParams.leftMargin = (width / 2 - 45);
      layoutParams.topMargin = (height / 2 - 120);

      addView(this.loadingBar, layoutParams);

    } catch (Exception e)
    {
      // A failure partway through is only printed, so views after the failing step stay unbuilt
      // and their fields stay null.
      e.printStackTrace();
    }
  }

  /**
   * Show the appList UI, hide the spinner
   */
  public void show()
  {
      // Shows the header, divider and grid and hides the spinner; hide() does the reverse.
      this.refreshButton.setVisibility(View.VISIBLE);
      this.titleText.setVisibility(View.VISIBLE);
      this.divider.setVisibility(View.VISIBLE);
      this.gridView.setVisibility(View.VISIBLE);
      this.loadingBar.setVisibility(View.GONE);
  }

  /**
   * Creates the appList adapter for the grid.
   */
  public void setApps(List items)
  {
    // Each call builds a fresh adapter and overwrites the static one, passing this panel's handler
    // so that icon downloads report back to this panel's PanelHandler.
    adapter = new AppListAdapter(activity, items, this.handler);
    this.gridView.setAdapter(adapter);
    this.gridView.setFocusable(false);
    // Kept for onItemClick, so click positions index the same list the adapter displays.
    this.apps = items;
  }

  public void hide()
  {
      this.refreshButton.setVisibility(View.GONE);
      this.titleText.setVisibility(View.GONE);
      this.divider.setVisibility(View.GONE);
      this.gridView.setVisibility(View.GONE);
      this.loadingBar.setVisibility(View.VISIBLE);
  }

  public void hideLoading()
  {
      // Hides only the spinner and leaves the grid, header and divider as they are; MessageHandler
      // calls it for message 5.
      this.loadingBar.setVisibility(View.GONE);
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The grid position is used directly as an index into apps, which stays null until setApps has
    // run.
    new DownloadHelper().onItemClick(position, this.activity, this.apps);
  }
}
