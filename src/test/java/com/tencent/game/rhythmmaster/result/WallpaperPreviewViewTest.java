package com.tencent.game.rhythmmaster.result;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.tencent.game.rhythmmaster.RenderSupport;
import com.tencent.game.rhythmmaster.config.BitmapDrawables;
import com.tencent.game.rhythmmaster.ui.gallery.FullHeightGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperPreviewViewTest {
	/**
	 * Seven lines is more than the 5 lines the collapsed description shows.
	 */
	private static final String DESCRIPTION = "One\nTwo\nThree\nFour\nFive\nSix\nSeven";
	private Activity activity;
	private WallpaperPreviewView view;
	private PreviewPanel panel;
	private final List<View> clicks = new ArrayList<>();
	private final List<Integer> cells = new ArrayList<>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new WallpaperPreviewView(activity);
		activity.setContentView(view);
		view.setTitle("Sunset");
		view.setFirstInfo("Ann");
		view.setSecondInfo("2024");
		view.setThirdInfo("12");
		// The size is in K: 1500 / 1024 = 1.46, shown as "1.46M".
		view.setSize(1500);
		view.setDescription(DESCRIPTION);
		view.setPlaceholderImages(3);
		view.setExternalClickListener(clicks::add);
		view.setExternalItemClickListener((parent, cell, position, id) -> cells.add(position));
		idle();
		panel = find(view, PreviewPanel.class);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static <T> T find(View root, Class<T> type) {
		if (type.isInstance(root))
			return type.cast(root);
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null)
				return found;
		}
		return null;
	}

	/** The colour a drawable shows at (x, y), drawn 40x40. */
	private static int colour(Drawable drawable, int x, int y) {
		// 40x40 ARGB is large enough for the sample points used, (4, 20) and (20, 12).
		Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		drawable.setBounds(0, 0, 40, 40);
		drawable.draw(new Canvas(bitmap));
		return bitmap.getPixel(x, y);
	}

	@Test
	public void showsInfoImagesAndGrid() throws Exception {
		assertTrue(RenderSupport.texts(view).containsAll(Arrays.asList("Sunset", "Ann", "2024", "12", "1.46M", DESCRIPTION)));
		assertEquals(2, panel.getChildCount());
		FullHeightGridView grid = find(view, FullHeightGridView.class);
		View spinner = (View) find(view, ProgressBar.class).getParent();
		assertEquals(View.GONE, grid.getVisibility());
		assertEquals(View.VISIBLE, spinner.getVisibility());

		view.setGridItems(Arrays.asList("Alpha", "Beta", "Gamma"));
		idle();
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(View.GONE, spinner.getVisibility());
		assertTrue(RenderSupport.texts(grid).containsAll(Arrays.asList("Alpha", "Beta", "Gamma")));
		view.hideGrid();
		assertEquals(View.GONE, grid.getVisibility());
		assertEquals(View.VISIBLE, spinner.getVisibility());
		view.showGrid();
		assertEquals(View.VISIBLE, grid.getVisibility());

		// The footer's art shows: the download button's left edge is its blue image.
		BufferedImage screen = ImageIO.read(RenderSupport.render(activity, "preview"));
		// Tag 21 is the view the footer comment calls the download button.
		View download = view.findViewWithTag(21);
		int[] at = new int[2];
		download.getLocationInWindow(at);
		// The sample point is 4 px in from the button's left edge at half its height, where the
		// opaque blue 0xFF1565C0 is expected.
		assertEquals(0xFF1565C0, screen.getRGB(at[0] + 4, at[1] + download.getHeight() / 2));
	}

	@Test
	public void artLoadsWithDistinctPressedStates() {
		for (int index : new int[] { 1, 2, 3, 4, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 })
			assertNotNull("art " + index, BitmapDrawables.loadDrawable(activity, index));
		// Index 5 is the one index that loads no drawable.
		assertNull(BitmapDrawables.loadDrawable(activity, 5));
		assertTrue(BitmapDrawables.loadNinePatch(activity, 2) instanceof NinePatchDrawable);
		assertTrue(BitmapDrawables.loadNinePatch(activity, 3) instanceof NinePatchDrawable);
		// Each of these indexes must draw differently at (4, 20) from the index just before it.
		for (int pressed : new int[] { 3, 7, 9, 15 })
			assertNotEquals(colour(BitmapDrawables.loadDrawable(activity, pressed - 1), 4, 20),
					colour(BitmapDrawables.loadDrawable(activity, pressed), 4, 20));
	}

	@Test
	public void descriptionExpandsAndThumbnailOpensGallery() {
		int collapsedArrow = colour(view.toggleImage.getDrawable(), 20, 12);
		view.descriptionView.performClick();
		// Expanded means no line limit. Collapsing goes back to 5 lines.
		assertEquals(Integer.MAX_VALUE, view.descriptionView.getMaxLines());
		assertNotEquals(collapsedArrow, colour(view.toggleImage.getDrawable(), 20, 12));
		view.toggleImage.performClick();
		assertEquals(5, view.descriptionView.getMaxLines());
		assertEquals(collapsedArrow, colour(view.toggleImage.getDrawable(), 20, 12));

		// Child 1 is the second thumbnail, so the gallery opens at position 1.
		panel.getChildAt(1).performClick();
		idle();
		assertEquals(View.VISIBLE, view.enlargedGallery.getVisibility());
		assertEquals(1, view.enlargedGallery.getSelectedItemPosition());
		view.enlargedGallery.performItemClick(view.enlargedGallery.getSelectedView(), 1, 1);
		assertEquals(View.GONE, view.enlargedGallery.getVisibility());

		view.showEnlargedAt(2);
		idle();
		assertEquals(View.VISIBLE, view.enlargedGallery.getVisibility());
		assertEquals(2, view.enlargedGallery.getSelectedItemPosition());
		// The call returns true only when the gallery was showing; a second call returns false.
		assertTrue(view.hideEnlargedGallery());
		assertFalse(view.hideEnlargedGallery());
		assertEquals(View.GONE, view.enlargedGallery.getVisibility());
	}

	@Test
	public void clicksReachExternalListeners() {
		// The four tagged views plus the first thumbnail give 5 clicks, recorded in this order.
		for (int tag : new int[] { 21, 22, 23, 1 })
			view.findViewWithTag(tag).performClick();
		panel.getChildAt(0).performClick();
		assertEquals(5, clicks.size());
		for (int i = 0; i < 4; i++)
			assertEquals(new int[] { 21, 22, 23, 1 }[i], clicks.get(i).getTag());
		assertSame(panel.getChildAt(0), clicks.get(4));

		view.setGridItems(Arrays.asList("Alpha", "Beta"));
		idle();
		FullHeightGridView grid = find(view, FullHeightGridView.class);
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		// The grid reports the clicked position, 1, to the external listener.
		assertEquals(Arrays.asList(1), cells);

		View actionIcon = ((ViewGroup) view.findViewWithTag(1)).getChildAt(0);
		assertEquals(View.VISIBLE, actionIcon.getVisibility());
		// resetAction hides the first child of the view tagged 1.
		view.resetAction();
		assertEquals(View.GONE, actionIcon.getVisibility());
	}

	@Test
	public void sizeIsShownInKOrM() {
		// Up to 1024 the size is shown in K. 1025 / 1024 = 1.0009 shows "1.0M", 2048 shows "2.0M",
		// and 1500 / 1024 = 1.4648 shows "1.46M".
		int[] sizes = { 10, 1024, 1025, 2048, 1500 };
		String[] shown = { "10K", "1024K", "1.0M", "2.0M", "1.46M" };
		for (int i = 0; i < sizes.length; i++) {
			view.setSize(sizes[i]);
			assertTrue(shown[i], RenderSupport.texts(view).contains(shown[i]));
		}
	}
}
