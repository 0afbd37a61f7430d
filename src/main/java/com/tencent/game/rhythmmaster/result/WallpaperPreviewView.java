/*
 * Builds, entirely in code, a preview screen: a title bar, a scrolling body with four info labels,
 * a collapsible description, a preview panel, a two-column grid behind a loading spinner, and a
 * footer of tagged controls. An enlarged gallery is layered over everything and stays hidden until
 * showEnlargedAt or a thumbnail tap shows it. Callers fill the view through the setters after
 * construction. Images are rescaled by display density, and the panel gets at most the first two
 * while the gallery gets all of them. Taps on tagged controls and grid items are not handled here
 * but forwarded to listeners the owner registers, and package-private fields are shared with the
 * three listener classes.
 */
package com.tencent.game.rhythmmaster.result;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.tencent.game.rhythmmaster.config.BitmapDrawables;
import com.tencent.game.rhythmmaster.config.ConfigStrings;
import com.tencent.game.rhythmmaster.ui.gallery.FullHeightGridView;
import com.tencent.game.rhythmmaster.ui.gallery.PreviewGallery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 此类负责显示壁纸的预览信息。
 */
public class WallpaperPreviewView extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener, PreviewListener {

	/**
	 * Shared by the toggle arrow and the description text, so a tap on either flips the collapsed
	 * state.
	 */
	private View.OnClickListener innerClickListener = new ExpandToggleListener(this);

	/**
	 * Null until setExternalItemClickListener is called; onItemClick drops grid taps while it is
	 * null.
	 */
	private AdapterView.OnItemClickListener itemClickListener = null;

	/**
	 * Receives every tap on the tagged controls through onClick; while it is null those taps are
	 * dropped.
	 */
	private View.OnClickListener clickListener;

	private ImageView previewImage;

	private TextView titleView;

	/**
	 * Package-private so ExpandToggleListener can switch its line limit between 5 and unlimited.
	 */
	TextView descriptionView;

	private TextView firstInfoLabel;

	private TextView secondInfoLabel;

	private TextView thirdInfoLabel;

	private TextView sizeLabel;

	private ImageView actionIcon;

	private TextView actionLabel;

	/**
	 * Package-private so ThumbnailHideListener can move its selection when the enlarged gallery
	 * closes.
	 */
	PreviewGallery thumbnailStrip;

	private PreviewPanel previewPanel;

	private GridAdapter adapter;

	private FullHeightGridView gridView;

	private LinearLayout contentLayout;

	/**
	 * ExpandToggleListener swaps this image between two arrow drawables to mirror the collapsed
	 * flag.
	 */
	ImageView toggleImage;

	/**
	 * When visible, this overlay covers contentLayout; its visibility decides whether
	 * hideEnlargedGallery does anything and whether ThumbnailHideListener acts.
	 */
	PreviewGallery enlargedGallery;

	/**
	 * Holds the spinner shown in place of the grid; every method that changes the grid's
	 * visibility flips this container to the opposite state.
	 */
	private FrameLayout loadingContainer;

	Context context;

	/**
	 * Starts true to match the 5-line limit and arrow drawable 1 set in the constructor;
	 * ExpandToggleListener flips it on each tap.
	 */
	boolean collapsed = true;

	public WallpaperPreviewView(Context context) {
		super(context);
		this.context = context;

		// Root column for everything except the enlarged gallery; its children stack as title bar,
		// divider, scrolling body, divider, footer.
		contentLayout = new LinearLayout(context);
		contentLayout.setId(0);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setBackgroundColor(Color.WHITE);
		addView(contentLayout, new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));

		LinearLayout linearLayout_top = new LinearLayout(context);
		linearLayout_top.setOrientation(LinearLayout.HORIZONTAL);
		// A gradient whose three stops are the same colour gives a flat fill.
		linearLayout_top.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { 0xFF31C7CE, 0xFF31C7CE, 0xFF31C7CE }));
		contentLayout.addView(linearLayout_top, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		LinearLayout linearLayout = new LinearLayout(context);
		// A height of 1 pixel turns this empty layout into a horizontal divider line; the other
		// dividers below use the same pattern.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
		param.gravity = Gravity.CENTER_VERTICAL;
		linearLayout.setBackgroundColor(0xFFB9BCBD);
		contentLayout.addView(linearLayout, param);

		previewImage = new ImageView(context);
		// The platform default icon shows until setPreviewImage supplies a bitmap that converts.
		previewImage.setImageResource(android.R.drawable.sym_def_app_icon);

		LinearLayout.LayoutParams tpram1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tpram1.gravity = Gravity.CENTER_VERTICAL;
		tpram1.setMargins(AppHelper.dpToPx(context, 5), AppHelper.dpToPx(context, 5), AppHelper.dpToPx(context, 3),
				AppHelper.dpToPx(context, 5));
		linearLayout_top.addView(previewImage, tpram1);

		titleView = new TextView(context);
		titleView.setText("");
		titleView.setTextSize(18.0F);
		titleView.setTextColor(Color.BLACK);
		titleView.setPadding(15, 5, 5, 5);
		linearLayout_top.addView(titleView);

		ScrollView scrollView = new ScrollView(context);
		// Weight 1 gives the scrolling body all the height left after the title bar, dividers and
		// footer, which keeps the footer at the bottom.
		contentLayout.addView(scrollView, new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, 1.0F));

		LinearLayout infoContentLayout = new LinearLayout(context);
		infoContentLayout.setOrientation(LinearLayout.VERTICAL);
		infoContentLayout.setPadding(AppHelper.dpToPx(context, 8), AppHelper.dpToPx(context, 10), AppHelper.dpToPx(
				context, 8), AppHelper.dpToPx(context, 6));
		scrollView.addView(infoContentLayout, new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));

		LinearLayout layoutTable = new LinearLayout(context);
		infoContentLayout.addView(layoutTable, new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));

		LinearLayout firstColumn = new LinearLayout(context);
		firstColumn.setOrientation(LinearLayout.VERTICAL);
		layoutTable.addView(firstColumn, new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));

		// Table rows align their cells into columns: first and third info share column 0, and
		// second info and size share column 1; row1 gets no cells.
		TableLayout layout = new TableLayout(context);
		TableRow row1 = new TableRow(context);
		TableRow row2 = new TableRow(context);
		TableRow row3 = new TableRow(context);

		layout.addView(row1);
		layout.addView(row2);
		layout.addView(row3);
		firstColumn.addView(layout);

		firstInfoLabel = new TextView(context);
		// The title plus a colon is placeholder text; setFirstInfo and the sibling setters replace
		// it with the title followed directly by the value.
		firstInfoLabel.setText(ConfigStrings.firstInfoTitle + "：");
		firstInfoLabel.setTextSize(15.0F);
		firstInfoLabel.setPadding(AppHelper.dpToPx(context, 10), 0, 0, 0);
		firstInfoLabel.setTextColor(0xFF747778);
		firstInfoLabel.setSingleLine();
		firstInfoLabel.setEllipsize(TextUtils.TruncateAt.END);
		row2.addView(firstInfoLabel);

		secondInfoLabel = new TextView(context);
		secondInfoLabel.setText(ConfigStrings.secondInfoTitle + "：");
		secondInfoLabel.setTextSize(15.0F);
		secondInfoLabel.setPadding(AppHelper.dpToPx(context, 10), 0, 0, 0);
		secondInfoLabel.setTextColor(0xFF747778);
		secondInfoLabel.setSingleLine();
		secondInfoLabel.setEllipsize(TextUtils.TruncateAt.END);
		row2.addView(secondInfoLabel);

		thirdInfoLabel = new TextView(context);
		thirdInfoLabel.setText(ConfigStrings.thirdInfoTitle + "：");
		thirdInfoLabel.setTextSize(15.0F);
		thirdInfoLabel.setPadding(AppHelper.dpToPx(context, 10), 0, 0, 0);
		thirdInfoLabel.setTextColor(0xFF747778);
		thirdInfoLabel.setSingleLine();
		thirdInfoLabel.setEllipsize(TextUtils.TruncateAt.END);
		row3.addView(thirdInfoLabel);

		sizeLabel = new TextView(context);
		sizeLabel.setText(ConfigStrings.sizeTitle + "：");
		sizeLabel.setTextSize(15.0F);
		sizeLabel.setPadding(AppHelper.dpToPx(context, 10), 0, 0, 0);
		sizeLabel.setTextColor(0xFF747778);
		sizeLabel.setSingleLine();
		sizeLabel.setEllipsize(TextUtils.TruncateAt.END);
		row3.addView(sizeLabel);

		LinearLayout remarkView = new LinearLayout(context);
		remarkView.setOrientation(LinearLayout.VERTICAL);
		infoContentLayout.addView(remarkView, new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));

		LinearLayout remarkTitleLayout = new LinearLayout(context);
		LinearLayout.LayoutParams tpram = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		tpram.topMargin = tpram.bottomMargin = AppHelper.dpToPx(context, 2);
		remarkView.addView(remarkTitleLayout, tpram);

		TextView remarkTitle = new TextView(context);
		remarkTitle.setText(ConfigStrings.descriptionTitle + " ");
		remarkTitle.setTextColor(0xFF747778);
		remarkTitle.setPadding(AppHelper.dpToPx(context, 10), 0, 0, 0);
		remarkTitleLayout.addView(remarkTitle);

		LinearLayout remarkDivider = new LinearLayout(context);
		LinearLayout.LayoutParams remarkParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
		remarkParam.gravity = Gravity.CENTER_VERTICAL;
		remarkParam.leftMargin = remarkParam.rightMargin = AppHelper.dpToPx(context, 8);
		remarkDivider.setBackgroundColor(0xFFB9BCBD);
		remarkTitleLayout.addView(remarkDivider, remarkParam);

		descriptionView = new TextView(context);
		// Starts collapsed at 5 lines, the same limit ExpandToggleListener restores when
		// collapsing.
		descriptionView.setMaxLines(5);
		descriptionView.setText("");
		descriptionView.setTextSize(16.0F);
		descriptionView.setTextColor(Color.BLACK);
		descriptionView.setPadding(AppHelper.dpToPx(context, 10), 0, AppHelper.dpToPx(context, 5), AppHelper.dpToPx(
				context, 5));
		descriptionView.setLineSpacing(AppHelper.dpToPx(context, 5), 1.0F);
		remarkView.addView(descriptionView);

		toggleImage = new ImageView(context);
		// Uses the same index ExpandToggleListener uses for the collapsed state; if loading fails,
		// the image stays empty but still receives taps.
		Drawable toggleIcon = BitmapDrawables.loadDrawable(context, 1);
		if(toggleIcon != null)
			toggleImage.setImageDrawable(toggleIcon);

		LinearLayout.LayoutParams tParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tParam.rightMargin = AppHelper.dpToPx(context, 10);
		tParam.gravity = Gravity.RIGHT;
		remarkView.addView(toggleImage, tParam);

		toggleImage.setOnClickListener(innerClickListener);
		descriptionView.setOnClickListener(innerClickListener);

		LinearLayout thumbnailLayout = new LinearLayout(context);
		infoContentLayout.addView(thumbnailLayout, new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));

		thumbnailStrip = new PreviewGallery(context);
		thumbnailStrip.setBackgroundColor(Color.rgb(0xEC, 0xEC, 0xEC));
		thumbnailStrip.setUnselectedAlpha(1.1F);
		thumbnailStrip.setPadding(0, 20, 0, 40);
		thumbnailStrip.setSpacing(10);
		thumbnailStrip.setFadingEdgeLength(0);

		Bitmap markerBitmap = BitmapDrawables.loadBitmap(context, 11);
		Bitmap selectedMarkerBitmap = BitmapDrawables.loadBitmap(context, 12);

		// Markers are applied only when both bitmaps loaded. A half pair is never passed to
		// thumbnailStrip.
		if(markerBitmap != null && selectedMarkerBitmap != null){
			// With density 240, Android scales each marker by screen dpi over 240, so on a 480 dpi
			// screen they draw at twice their pixel size.
			markerBitmap.setDensity(240);
			selectedMarkerBitmap.setDensity(240);
			thumbnailStrip.setBitmaps(markerBitmap, selectedMarkerBitmap);
		}
		LinearLayout.LayoutParams tparam2 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		tparam2.topMargin = AppHelper.dpToPx(context, 10);
		// The panel sits under the description, and this view is handed to it as its click
		// listener.
		previewPanel = new PreviewPanel(this.context);
		LinearLayout.LayoutParams tparam3 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		tparam3.topMargin = AppHelper.dpToPx(this.context, 4);
		thumbnailLayout.addView(previewPanel, tparam3);
		previewPanel.setClickListener(this);

		LinearLayout linearLayout2 = new LinearLayout(context);
		LinearLayout.LayoutParams tparam4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
		tparam4.gravity = Gravity.CENTER_VERTICAL;
		tparam4.topMargin = AppHelper.dpToPx(context, 10);
		linearLayout2.setBackgroundColor(0xFFB9BCBD);
		infoContentLayout.addView(linearLayout2, tparam4);

		LinearLayout useWallpaperLayout = new LinearLayout(context);
		useWallpaperLayout.setOrientation(LinearLayout.VERTICAL);
		infoContentLayout.addView(useWallpaperLayout, new LinearLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

		FrameLayout useLayout = new FrameLayout(context);
		LinearLayout.LayoutParams tparam5 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		tparam5.topMargin = tparam5.bottomMargin = AppHelper.dpToPx(context, 2);
		useWallpaperLayout.addView(useLayout, tparam5);

		TextView useText = new TextView(context);
		useText.setText(ConfigStrings.gridTitle);
		useText.setTextColor(Color.BLACK);
		useText.setTextSize(16.0F);
		FrameLayout.LayoutParams tparam6 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		tparam6.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		useLayout.addView(useText, tparam6);

		ImageView useIcon = new ImageView(context);
		// Pressed is added before enabled because StateListDrawable uses the first entry that
		// matches; a pressed view is also enabled and would otherwise always show the normal
		// image. A drawable that fails to load just leaves its state out.
		StateListDrawable wallpaperIcon = new StateListDrawable();
		Drawable drawable = BitmapDrawables.loadDrawable(context, 7);
		if(drawable != null)
			wallpaperIcon.addState(new int[] { android.R.attr.state_pressed }, drawable);
		Drawable wallpaperNormal = BitmapDrawables.loadDrawable(context, 6);
		if(wallpaperNormal != null)
			wallpaperIcon.addState(new int[] { android.R.attr.state_enabled }, wallpaperNormal);
		useIcon.setBackgroundDrawable(wallpaperIcon);

		FrameLayout.LayoutParams tparam7 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		tparam7.gravity = Gravity.CENTER | Gravity.RIGHT;
		tparam7.rightMargin = AppHelper.dpToPx(context, 8);
		// Tags are how the external click listener tells the controls apart, because onClick
		// forwards only the view: 23 here, and 21, 1 and 22 in the footer.
		useIcon.setTag(Integer.valueOf(23));
		useIcon.setOnClickListener(this);
		useLayout.addView(useIcon, tparam7);

		LinearLayout linearLayout3 = new LinearLayout(context);
		LinearLayout.LayoutParams tparam8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
		tparam8.gravity = Gravity.CENTER_VERTICAL;
		linearLayout3.setBackgroundColor(0xFFB9BCBD);
		useWallpaperLayout.addView(linearLayout3, tparam8);

		FrameLayout layoutGrid = new FrameLayout(context);
		useWallpaperLayout.addView(layoutGrid, new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));

		gridView = new FullHeightGridView(context);
		FrameLayout.LayoutParams tparam9 = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		tparam9.gravity = Gravity.CENTER_VERTICAL;
		// Two columns; the grid starts GONE so the spinner in loadingContainer shows until
		// setGridItems or showGrid runs.
		gridView.setNumColumns(2);
		gridView.setVerticalSpacing(0);
		gridView.setHorizontalSpacing(-1);
		gridView.setOnItemClickListener(this);
		gridView.setVisibility(View.GONE);
		layoutGrid.addView(gridView, tparam9);

		loadingContainer = new FrameLayout(context);
		layoutGrid.addView(loadingContainer, new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));

		ProgressBar loadingBar = new ProgressBar(context);
		FrameLayout.LayoutParams tparam10 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		tparam10.gravity = Gravity.CENTER;
		loadingContainer.addView(loadingBar, tparam10);
		loadingContainer.setVisibility(View.VISIBLE);

		LinearLayout linearLayout4 = new LinearLayout(context);
		LinearLayout.LayoutParams tparam11 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
		tparam11.gravity = Gravity.CENTER_VERTICAL;
		linearLayout4.setBackgroundColor(0xFFB9BCBD);
		contentLayout.addView(linearLayout4, tparam11);

		FrameLayout footerLayout = new FrameLayout(context);
		LinearLayout.LayoutParams tparam12 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		tparam12.gravity = Gravity.BOTTOM;
		contentLayout.addView(footerLayout, tparam12);

		LinearLayout footerLinearLayout = new LinearLayout(context);
		footerLinearLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout footerButtonRow = new LinearLayout(context);
		footerLinearLayout.addView(footerButtonRow);
		FrameLayout.LayoutParams tparam13 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		tparam13.gravity = Gravity.CENTER;
		footerLayout.addView(footerLinearLayout, tparam13);
		// Same flat-gradient technique as the title bar, running bottom to top.
		footerLayout.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] {
				0xFFc0c0c0, 0xFFc0c0c0, 0xFFc0c0c0 }));

		LinearLayout.LayoutParams tparam14 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tparam14.gravity = Gravity.CENTER;
		tparam14.setMargins(AppHelper.dpToPx(this.context, 5), AppHelper.dpToPx(this.context, 5), AppHelper.dpToPx(
				this.context, 0), AppHelper.dpToPx(this.context, 5));
		Button downloadBtn = new Button(context);
		StateListDrawable downloadSLD = new StateListDrawable();

		// Same pressed-before-enabled ordering as the icon above, for the same reason.
		Drawable pressedBackground = BitmapDrawables.loadDrawable(context, 15);
		if(pressedBackground != null)
			downloadSLD.addState(new int[] { android.R.attr.state_pressed }, pressedBackground);
		Drawable normalBackground = BitmapDrawables.loadDrawable(context, 14);
		if(normalBackground != null)
			downloadSLD.addState(new int[] { android.R.attr.state_enabled }, normalBackground);

		downloadBtn.setBackgroundDrawable(downloadSLD);
		footerButtonRow.addView(downloadBtn, tparam14);
		downloadBtn.setTag(Integer.valueOf(21));
		downloadBtn.setOnClickListener(this);

		LinearLayout downloadLayout = new LinearLayout(context);
		downloadLayout.setGravity(Gravity.CENTER);
		StateListDrawable downloadLayoutSLD = new StateListDrawable();
		NinePatchDrawable ninePatchDrawable = BitmapDrawables.loadNinePatch(context, 3);
		if(ninePatchDrawable != null)
			downloadLayoutSLD.addState(new int[] { android.R.attr.state_pressed }, ninePatchDrawable);
		NinePatchDrawable ninePatchDrawable2 = BitmapDrawables.loadNinePatch(context, 2);
		if(ninePatchDrawable2 != null)
			downloadLayoutSLD.addState(new int[] { android.R.attr.state_enabled }, ninePatchDrawable2);

		downloadLayout.setBackgroundDrawable(downloadLayoutSLD);
		downloadLayout.setTag(Integer.valueOf(1));
		downloadLayout.setOnClickListener(this);
		LinearLayout.LayoutParams tparam15 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		tparam15.setMargins(AppHelper.dpToPx(this.context, 5), AppHelper.dpToPx(this.context, 5), AppHelper.dpToPx(
				this.context, 0), AppHelper.dpToPx(this.context, 5));
		// Weight 1 lets this middle control take the width left between the download and cancel
		// buttons.
		tparam15.weight = 1.0F;
		tparam15.gravity = Gravity.CENTER;
		footerButtonRow.addView(downloadLayout, tparam15);
		actionIcon = new ImageView(context);
		Drawable controlBarIcon = BitmapDrawables.loadDrawable(context, 4);
		if(controlBarIcon != null)
			actionIcon.setBackgroundDrawable(controlBarIcon);

		LinearLayout.LayoutParams tparam17 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tparam17.rightMargin = AppHelper.dpToPx(this.context, 5);
		downloadLayout.addView(actionIcon, tparam17);

		actionLabel = new TextView(context);
		actionLabel.setText(ConfigStrings.actionText);
		actionLabel.setTextColor(Color.WHITE);
		actionLabel.setTextSize(20.0F);
		downloadLayout.addView(actionLabel, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		LinearLayout.LayoutParams tparam18 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tparam18.setMargins(AppHelper.dpToPx(this.context, 5), AppHelper.dpToPx(this.context, 5), AppHelper.dpToPx(
				this.context, 5), AppHelper.dpToPx(this.context, 5));
		tparam18.gravity = Gravity.CENTER;
		Button cancelBtn = new Button(context);
		StateListDrawable cancelSLD = new StateListDrawable();
		Drawable cancelPressedBg = BitmapDrawables.loadDrawable(context, 9);
		if(cancelPressedBg != null)
			cancelSLD.addState(new int[] { android.R.attr.state_pressed }, cancelPressedBg);
		Drawable cancelNormalBg = BitmapDrawables.loadDrawable(context, 8);
		if(cancelNormalBg != null)
			cancelSLD.addState(new int[] { android.R.attr.state_enabled }, cancelNormalBg);
		cancelBtn.setBackgroundDrawable(cancelSLD);
		// The int autoboxes to Integer, so it compares the same as the valueOf tags above.
		cancelBtn.setTag(22);
		footerButtonRow.addView(cancelBtn, tparam18);
		cancelBtn.setOnClickListener(this);
		// Added to the root after contentLayout, so when visible it draws above all content and
		// fills the whole view; the ARGB background is partly transparent.
		enlargedGallery = new PreviewGallery(context, LayoutParams.MATCH_PARENT);
		enlargedGallery.setSpacing(10);
		enlargedGallery.setUnselectedAlpha(1.1F);
		enlargedGallery.setBackgroundColor(0xD0000000);
		enlargedGallery.setPadding(0, 10, 0, 20);
		// Reuses the marker pair loaded for the thumbnail strip.
		enlargedGallery.setBitmaps(markerBitmap, selectedMarkerBitmap);
		LayoutParams param5 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		param5.addRule(ALIGN_PARENT_TOP, 0);
		param5.addRule(ALIGN_PARENT_BOTTOM, 0);
		addView(enlargedGallery, param5);
		enlargedGallery.setVisibility(View.GONE);
		enlargedGallery.setFadingEdgeLength(0);
		// The two gallery listeners form a pair: a strip tap opens this gallery at that position,
		// and a tap here closes it and moves the strip to match.
		enlargedGallery.setOnItemClickListener(new ThumbnailHideListener(this));
		thumbnailStrip.setOnItemClickListener(new ThumbnailShowListener(this));
	}

	/**
	 * Sizes above 1024 are divided by 1024 and cut, not rounded, to two decimals with an M suffix;
	 * others are rounded up with a K suffix. For example, 1500 gives 1.4648 → 146 → "1.46M", 2048
	 * gives "2.0M", 1024 gives "1024K" and 12.3 gives "13K".
	 */
	private String formatSize(float size) {
		String text = "";
		if(size > 1024.0F){
			text = (int) ((size / 1024.0F) * 100.0F) / 100.0F + "M";
		} else{
			text = (int) Math.ceil(size) + "K";
		}

		return text;
	}

	/**
	 * Fetched on each call; it is used only to read display metrics for the density adjustments.
	 */
	private WindowManager getWindowManager() {
		return (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
	}

	public void setSize(int size) {
		// The int is widened to float for formatSize, and the result replaces the colon
		// placeholder.
		sizeLabel.setText(ConfigStrings.sizeTitle + formatSize(size));
	}

	public void setPreviewImage(Bitmap bitmap) {
		// If conversion yields null, the default icon or the last image stays.
		Drawable drawable = BitmapDrawables.toDrawable(getContext(), bitmap);
		if(drawable != null)
			previewImage.setImageDrawable(drawable);
	}

	public void showBitmap(Bitmap bitmap, int index) {
		// A null bitmap is ignored, leaving both the panel and the gallery unchanged.
		if(bitmap != null){
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// Setting the density to screen dpi / 0.8 makes Android draw the bitmap at 0.8 of its
			// pixel size: at 320 dpi the density becomes 400, and 320/400 = 0.8. The int cast
			// truncates, so 213 dpi gives 266.
			bitmap.setDensity((int) (metrics.densityDpi / 0.8F));
			// Only indices 0 and 1 go to the preview panel, matching the at most two images
			// setImages gives it; every index reaches the enlarged gallery.
			if(index < 2){
				previewPanel.showBitmap(bitmap, index);
			}
			enlargedGallery.setItemBitmap(bitmap, index);
		}
	}

	public void setExternalClickListener(View.OnClickListener clickListener) {
		// Replaces any earlier listener; passing null makes forwarded taps stop.
		this.clickListener = clickListener;
	}

	public void setExternalItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;

	}

	public void setFirstInfo(String firstInfo) {
		// The value is appended directly to the title; a null value appears as the text "null".
		firstInfoLabel.setText(ConfigStrings.firstInfoTitle + firstInfo);
	}

	public void setExtraInfo(String extraInfo) {

	}

	public void setImages(ArrayList list) {
		Iterator iterator = list.iterator();
		while(iterator.hasNext()){
			// Each element must be a Bitmap, and the cast throws on anything else. The caller's
			// bitmaps are changed in place, so they keep the new density.
			Bitmap bitmap = (Bitmap) iterator.next();
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// Same density rule as showBitmap: the image draws at 0.8 of its pixel size.
			bitmap.setDensity((int) (metrics.densityDpi / 0.8F));
		}

		// The gallery gets the full list and the panel gets at most the first two; subList is a
		// view backed by list, not a copy.
		enlargedGallery.setItems(list);
		if(list.size() > 2 && previewPanel != null){
			previewPanel.setImages(list.subList(0, 2));
		} else{
			previewPanel.setImages(list);
		}

	}

	public void setGridItems(List list) {
		// Each call builds a new adapter that replaces any earlier items. Because this method also
		// shows the grid and hides the spinner, no separate showGrid call is needed.
		adapter = new GridAdapter(context, list);
		gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		gridView.setFocusable(false);
		gridView.setVisibility(View.VISIBLE);
		loadingContainer.setVisibility(View.GONE);
	}

	/**
	 * Returns true only when the gallery was visible and has now been closed, so a caller can tell
	 * whether the call did anything.
	 */
	public boolean hideEnlargedGallery() {
		boolean flag = false;
		if(enlargedGallery.getVisibility() == View.VISIBLE){
			enlargedGallery.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
			flag = true;
		}
		return flag;
	}

	public void showGrid() {
		gridView.setVisibility(View.VISIBLE);
		// Unlike setGridItems, this keeps the current adapter; before any setGridItems call the
		// grid shows with no items.
		loadingContainer.setVisibility(View.GONE);
	}

	public void setPlaceholderImages(int count) {
		try{
			// One placeholder is loaded, and the same object is added count times, so every slot
			// shares it; setImages then sets its density again to the same value.
			Bitmap bitmap = BitmapDrawables.loadBitmap(getContext(), 10);
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			if(bitmap != null)
				bitmap.setDensity((int) (metrics.densityDpi / 0.8F));

			ArrayList<Bitmap> temp = new ArrayList<Bitmap>(count);
			// If loading failed, or count is 0, an empty list reaches setImages. A negative count
			// makes the ArrayList constructor throw, and the catch swallows it, so the displays
			// stay as they were.
			for(int i = 0; i < count; i++){
				if(bitmap != null)
					temp.add(bitmap);
			}

			setImages(temp);
		} catch(Exception ex){

		}

	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void hideGrid() {
		gridView.setVisibility(View.GONE);
		// Puts the spinner back in place of the grid; the adapter and its items are kept for a
		// later showGrid.
		loadingContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void showEnlargedAt(int index) {
		// Does the same as a thumbnail tap: shows the overlay and selects the given index.
		enlargedGallery.setVisibility(View.VISIBLE);
		enlargedGallery.setSelection(index);
	}

	public void setDescription(String description) {
		// New text keeps whatever line limit the collapsed state currently sets.
		descriptionView.setText(description);
	}

	public void setNote(String note) {

	}

	public void resetAction() {
		// Swaps the action text and hides the icon beside it.
		actionLabel.setText(ConfigStrings.actionResetText);
		actionIcon.setVisibility(View.GONE);
	}

	public void setThirdInfo(String thirdInfo) {
		thirdInfoLabel.setText(ConfigStrings.thirdInfoTitle + thirdInfo);
	}

	public void setSecondInfo(String secondInfo) {
		secondInfoLabel.setText(ConfigStrings.secondInfoTitle + secondInfo);
	}

	@Override
	public void onClick(View view) {
		// Every tagged control shares this handler, and the external listener receives the tapped
		// view so it can read the tag.
		if(clickListener != null)
			clickListener.onClick(view);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Forwards grid taps unchanged, so positions refer to the adapter built in setGridItems.
		if(itemClickListener != null)
			itemClickListener.onItemClick(parent, view, position, id);
	}
}
