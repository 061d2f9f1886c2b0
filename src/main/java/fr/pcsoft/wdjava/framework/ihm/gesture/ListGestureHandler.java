/*
 * Turns touches on an AbsListView into two gestures: dragging a row by its grip edge to reorder
 * it, and swiping a row sideways. onTouch drives both. On down it picks the row, records touch,
 * row and screen offsets, and builds a ghost image. On move it shifts the ghost; a drag also opens
 * a gap at the drop slot and scrolls near the edges. On up it reports the drop or hands the swipe
 * to SwipeCompleteTask or SnapBackTask. The mode, the ghost, its window params and savedSelector
 * are shared with those tasks, and resetDrag returns them to idle.
 */
package fr.pcsoft.wdjava.framework.ihm.gesture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import fr.pcsoft.wdjava.framework.ihm.CustomDrawnView;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.convert.WDUnitConverter;
import fr.pcsoft.wdjava.framework.ihm.lookup.MainThreadRunner;
import fr.pcsoft.wdjava.framework.log.DebugLog;

import java.lang.reflect.Method;

public class ListGestureHandler
{
	AbsListView listView;
	private DragListener dragListener;
	SwipeListener swipeListener;
	/**
	 * Height given to every visible row when rows are laid out again after a drag.
	 */
	private int itemHeight;
	/**
	 * Edge holding the drag grip: 1 for left, 2 for right. setGestureType ignores other values.
	 */
	private byte gestureType;
	/**
	 * Adapter positions of the dragged row and of the current drop slot, or -1 when unset.
	 */
	private int dragSource;
	private int dropTarget;
	int swipePosition;
	/**
	 * Largest horizontal ghost offset seen in the current swipe, reset on each touch down.
	 */
	private int maxSwipeDistance;
	boolean animateSwipe;
	/**
	 * Touch point measured from the touched row's top-left corner, so the ghost keeps the same
	 * grab point under the finger.
	 */
	private int touchOffsetY;
	int touchOffsetX;
	/**
	 * Row top at touch down. A swipe only starts if the row has not scrolled since.
	 */
	private int startTop;
	/**
	 * Raw screen coordinate minus list coordinate, used to place the ghost window over the list.
	 * For example, raw x 120 with local x 100 gives 20.
	 */
	int windowOffsetX;
	private int windowOffsetY;
	/**
	 * Vertical thresholds past which a drag scrolls the list.
	 */
	private int topScrollZone;
	private int bottomScrollZone;
	ImageView dragImage;
	WindowManager.LayoutParams dragParams;
	private Rect tempRect;
	/**
	 * 0 when idle, 1 (GESTURE_DND) while dragging, 2 (GESTURE_SWIPE) while swiping.
	 */
	byte mode;
	/**
	 * Selector displaced by a transparent one while a swipe ghost is shown. CollapseTask or
	 * SelectorRestoreTask puts it back.
	 */
	Drawable savedSelector;
	private Drawable emptySelector;
	private Method reflectedMethod;
	CollapseTask swipeAnimation;
	SnapBackTask snapBackAnimation;
	private Paint shadePaint;
	public static final byte GESTURE_DND = 1;
	public static final byte GESTURE_SWIPE = 2;
	public static final byte DND_GRIP_LEFT = 1;
	public static final byte DND_GRIP_RIGHT = 2;
	private WindowManager windowManager;
	private final static String[] encodedStrings = {
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars(""))
	};

	/**
	 * Width of the grip zone at a row edge, which is also the width drawGrip uses.
	 */
	private final static int edgeSize = WDUnitConverter.scaleDensityPixels(20);
	/**
	 * Per-move scroll amounts: fast in the outer half of a scroll zone, slow in the inner half.
	 */
	private final static int fastScrollStep = WDUnitConverter.scaleDensityPixels(16);
	private final static int slowScrollStep = WDUnitConverter.scaleDensityPixels(4);

	public ListGestureHandler(AbsListView listView, int itemHeight)
	{
		this.listView = null;
		dragListener = null;
		swipeListener = null;
		this.itemHeight = 0;
		gestureType = GESTURE_DND;
		dragSource = -1;
		dropTarget = -1;
		swipePosition = -1;
		maxSwipeDistance = 0;
		animateSwipe = false;
		touchOffsetY = 0;
		touchOffsetX = 0;
		startTop = 0;
		windowOffsetX = 0;
		windowOffsetY = 0;
		topScrollZone = 0;
		bottomScrollZone = 0;
		dragImage = null;
		dragParams = null;
		tempRect = new Rect();

		mode = 0;
		savedSelector = null;
		emptySelector = null;
		reflectedMethod = null;
		swipeAnimation = null;
		snapBackAnimation = null;
		shadePaint = null;
		this.listView = listView;
		this.itemHeight = itemHeight;
	}

	public boolean onTouch(MotionEvent ev)
	{
		boolean consumed = false;

		int x = (int)ev.getX();
		int y = (int)ev.getY();
		// Masking with 0xFF drops the pointer index bits so multi-touch actions still match.
		switch (ev.getAction() & 0xFF) {
			case MotionEvent.ACTION_DOWN:
				// Any animation still running is finished, and any old ghost removed, before a new
				// gesture starts.
				cancelAnimations();
				if (mode != 0)
					resetDrag();
				if ((dragListener != null) || (swipeListener != null)) {
					int pos = this.listView.pointToPosition(x, y);
					if (pos == -1) {
						return false;
					}
					// Child indexes are relative to the first visible position, not adapter
					// positions.
					View itemView = this.listView.getChildAt(pos - this.listView.getFirstVisiblePosition());
					this.touchOffsetY = (y - itemView.getTop());
					this.touchOffsetX = (x - itemView.getLeft());
					this.windowOffsetX = ((int)ev.getRawX() - x);
					this.windowOffsetY = ((int)ev.getRawY() - y);
					this.startTop = itemView.getTop();
					// A drag needs a drag listener and a touch inside the grip: within edgeSize of
					// the left edge for type 1, or of the right edge for type 2. Any other touch
					// becomes a swipe when a swipe listener exists.
					if (((this.dragListener != null) && (((this.gestureType == 1) && (this.touchOffsetX <= edgeSize)) || ((this.gestureType == 2) && (this.touchOffsetX >= itemView.getWidth() - edgeSize))))) {
						// mode is set before showGhost because showGhost chooses the ghost's
						// placement and flags from it.
						this.mode = 1;
						this.dragSource = pos;
						if (!this.dragListener.onDrag(this.dragSource)) {
							return false;
						}
						// A drag ghost's window is added at once. A swipe ghost stays detached
						// until the finger clearly moves sideways.
						showGhost(itemView, true);
						int slop = WDUnitConverter.scaleDensityPixels(ViewConfiguration.getTouchSlop());
						int lvHeight = this.listView.getHeight();
						// The zones start at the touch point minus or plus the slop, capped at the
						// thirds of the height, so a drag begun near an edge does not scroll right
						// away. For example, height 900, y 200 and slop 16 give topScrollZone
						// min(184, 300) = 184.
						this.topScrollZone = Math.min(y - slop, lvHeight / 3);
						this.bottomScrollZone = Math.max(y + slop, lvHeight * 2 / 3);
						consumed = true;
					} else {
						if (this.swipeListener != null) {
							this.mode = 2;
							this.swipePosition = pos;
							this.maxSwipeDistance = 0;
							showGhost(itemView, false);
						}
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				if (this.mode > 0 && this.dragImage != null) {
					if (this.mode == 1) {
						this.dragImage.setVisibility(4);
						// The drop is reported only when both positions lie inside the adapter's
						// range.
						if ((this.dragListener != null) && (this.dragSource >= 0) && (this.dragSource < this.listView.getCount()) && (this.dropTarget >= 0) && (this.dropTarget < this.listView.getCount())) {
							this.dragListener.onDrop(this.dragSource, this.dropTarget);
						}
						resetDrag();
						// Every child gets itemHeight and becomes visible again, closing the gap.
						// When an index has no child, the list is laid out again through the
						// reflected call and the index is retried once. The loop ends only when
						// that retry still finds no child.
						for (int j = 0; ; j++) {
							View v = this.listView.getChildAt(j);
							if (v == null) {
								invokeListMethod();
								v = this.listView.getChildAt(j);
								if (v == null) {
									break;
								}
							}
							ViewGroup.LayoutParams params = v.getLayoutParams();
							params.height = this.itemHeight;
							v.setLayoutParams(params);
							v.setVisibility(0);
						}
						consumed = true;
					} else {
						if (this.mode == 2) {
							if ((this.swipePosition >= 0) && (this.swipePosition < this.listView.getCount())) {
								View v = this.listView.getChildAt(this.swipePosition - this.listView.getFirstVisiblePosition());
								if (v != null) {
									// A swipe counts when the ghost ended more than half the list
									// width from rest. Direction is 1 if it moved right and 2 if
									// it moved left.
									boolean swipeOut = (this.dragImage != null) && (getSwipeDistance() > this.listView.getWidth() / 2);
									if (swipeOut) {
										int direction = this.dragParams.x > this.windowOffsetX ? 1 : 2;
										cancelAnimations();
										// SwipeCompleteTask asks the listener and chooses between
										// collapsing the row and sliding the ghost back.
										MainThreadRunner.post2(new SwipeCompleteTask(this, direction, v));
									} else if ((v != null) && (v.getParent() != null)) {
										this.snapBackAnimation = new SnapBackTask(this, v);
										this.snapBackAnimation.start();
									}
								}
							}
						}
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if ((this.dragImage != null) && (this.mode > 0)) {
					if (this.mode == 1) {
						moveGhost(x, y);
						// Returns -1 when the finger is below all rows, and then the gap and
						// scrolling are left as they are.
						int pos = computeDropPosition(0, y);
						if (pos >= 0) {
							if (pos != this.dropTarget) {
								this.dropTarget = pos;
								// No gap is opened when the target is the last position.
								if (this.dropTarget < this.listView.getCount() - 1) {
									// virtualChild is the child index that doubles in height to
									// show the gap. When the target lies after the source, it
									// moves one index further down.
									int virtualChild = this.dropTarget - this.listView.getFirstVisiblePosition();
									if (this.dropTarget > this.dragSource) {
										virtualChild++;
									}
									View divider = this.listView.getChildAt(this.dragSource - this.listView.getFirstVisiblePosition());
									int childCount = this.listView.getChildCount();
									for (int j = 0; j < childCount; j++) {
										View thisView = this.listView.getChildAt(j);
										int h = this.itemHeight;
										int visibility = 0;
										// The source row shrinks to 1 px, or stays full height but
										// invisible while over its own slot. For example, with
										// itemHeight 60 the gap row becomes 120 and the source row
										// 1.
										if (thisView.equals(divider)) {
											if (this.dropTarget == this.dragSource) {
												visibility = 4;
											} else {
												h = 1;
											}
										} else if ((j == virtualChild) && (this.dropTarget < this.listView.getCount() - 1)) {
											h *= 2;
										}
										ViewGroup.LayoutParams params = thisView.getLayoutParams();
										params.height = h;
										thisView.setLayoutParams(params);
										thisView.setVisibility(visibility);
									}
									// Forces a new layout so the changed heights take effect
									// during the drag.
									invokeListMethod();
								}
							}
							int lvHeight = this.listView.getHeight();
							// Once the finger reaches the middle band, each zone widens back to
							// its third of the height.
							if (y >= lvHeight / 3) {
								this.topScrollZone = (lvHeight / 3);
							}
							if (y <= lvHeight * 2 / 3) {
								this.bottomScrollZone = (lvHeight * 2 / 3);
							}
							int step = 0;
							// For example, with height 900 and bottom zone 600, y 700 scrolls by
							// the slow step, and y 800 (above (600+900)/2 = 750) scrolls by the
							// fast step.
							if (y > this.bottomScrollZone)
								step = y > (this.bottomScrollZone + lvHeight) / 2 ? fastScrollStep : slowScrollStep;
							else if (y < this.topScrollZone) {
								step = y < this.topScrollZone / 2 ? -fastScrollStep : -slowScrollStep;
							}
							if (step != 0) {
								// Scrolls by moving the row at the list's vertical middle up or
								// down by step. Scrolling down stops once the last item is
								// visible, and only a ListView supports setSelectionFromTop.
								int topPos = this.listView.pointToPosition(0, lvHeight / 2);
								if (topPos != -1) {
									View v = this.listView.getChildAt(topPos - this.listView.getFirstVisiblePosition());
									if ((v != null) && (step < 0 || this.listView.getFirstVisiblePosition() + this.listView.getChildCount() < this.listView.getCount()) && ((this.listView instanceof ListView))) {
										((ListView)this.listView).setSelectionFromTop(topPos, v.getTop() - step);
										consumed = true;
									}
								}
							}
						}
						consumed = true;
					} else {
						if (this.mode == 2) {
							if (this.swipePosition >= 0) {
								// The swipe ghost gets its window only after the finger moves
								// sideways more than twice the scaled slop, stays within that band
								// vertically, and the row has not scrolled.
								boolean okToMove = this.dragImage.getParent() != null;
								if (!okToMove) {
									View child = this.listView.getChildAt(this.swipePosition - this.listView.getFirstVisiblePosition());
									if (child != null) {
										if ((Math.abs(x - child.getLeft() - this.touchOffsetX) > WDUnitConverter.ms_nScaledTouchSlop * 2) && (Math.abs(y - child.getTop() - this.touchOffsetY) < WDUnitConverter.ms_nScaledTouchSlop * 2) && (this.startTop == child.getTop())) {
											// The real row is hidden so only the moving ghost
											// shows.
											if (child.getVisibility() == View.VISIBLE)
												child.setVisibility(4);
											WindowManager wm = getWindowManager();
											if (wm != null) {
												wm.addView(this.dragImage, this.dragParams);
											}
											// A transparent selector replaces the list's own so
											// the touched row shows no highlight. The original is
											// kept for restoring, and only when it is not already
											// the transparent one.
											if (this.emptySelector == null) {
												this.emptySelector = new ColorDrawable(0);
											}
											Drawable oldSelector = this.listView.getSelector();
											if (oldSelector != this.emptySelector) {
												this.savedSelector = oldSelector;
												this.listView.setSelector(this.emptySelector);
											}
											okToMove = true;
										}
									}
								}
								if (okToMove) {
									moveGhost(x, y);
									this.maxSwipeDistance = Math.max(this.maxSwipeDistance, getSwipeDistance());
									consumed = true;
								}
							}
						}
					}
				}
				break;
		}
		return consumed;
	}

	/**
	 * Hit-tests half a row above the ghost's top edge. A slot at or above the source shifts down
	 * by one, a point above the first row gives 0, and a miss below gives -1. For example, y 300,
	 * touchOffsetY 20 and itemHeight 60 test y 250; a hit on position 3 with source 5 returns 4.
	 */
	private int computeDropPosition(int x, int y)
	{
		int y2 = y - this.touchOffsetY - this.itemHeight / 2;
		int result = findPositionAt(x, y2);
		if (result >= 0) {
			if (result <= this.dragSource)
				result++;
		}
		else if (y2 < 0) {
			result = 0;
		}
		return result;
	}

	/**
	 * Captures the row as a bitmap and builds the ghost view. A custom-drawn view is drawn
	 * directly; any other view's drawing cache is copied and its cache setting restored. The
	 * ghost's window params start at the list's left edge and the row's screen top. A drag ghost
	 * is half transparent (alpha 128), and a swipe ghost's top is measured from the visible
	 * display frame. The window is added here only when allowDrag is true.
	 */
	private final void showGhost(View itemView, boolean allowDrag)
	{
		Bitmap bitmap = null;
		if ((itemView instanceof CustomDrawnView)) {
			int w = itemView.getWidth();
			int h = itemView.getHeight();
			if ((w > 0) && (h > 0)) {
				bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				itemView.draw(canvas);
			}
		} else {
			boolean cacheEnabled = itemView.isDrawingCacheEnabled();
			itemView.setDrawingCacheEnabled(true);
			try {
				itemView.destroyDrawingCache();
				Bitmap cached = itemView.getDrawingCache();
				bitmap = Bitmap.createBitmap(cached);
			} finally {
				itemView.setDrawingCacheEnabled(cacheEnabled);
			}
		}
		DebugLog.logWithFlag(bitmap != null, encodedStrings[0x0]);
		this.listView.getGlobalVisibleRect(this.tempRect, null);
		this.dragImage = new DragImageView(this, ActivityHolder.getActivity());
		if (bitmap != null) {
			this.dragImage.setImageBitmap(bitmap);
		}
		this.dragParams = new WindowManager.LayoutParams();
		this.dragParams.gravity = 51;
		this.dragParams.x = this.tempRect.left;
		this.dragParams.height = -2;
		this.dragParams.width = -2;
		this.dragParams.format = -3;
		this.dragParams.windowAnimations = 0;
		if (this.mode == 2) {
			itemView.getWindowVisibleDisplayFrame(this.tempRect);
			this.dragParams.y = (itemView.getTop() + this.windowOffsetY - this.tempRect.top);
			this.dragParams.flags = 664;
		} else {
			if (this.mode == 1) {
				this.dragParams.y = (itemView.getTop() + this.windowOffsetY);
				this.dragParams.flags = 408;
				this.dragImage.setAlpha(128);
			}
		}
		this.dragImage.setLayoutParams(this.dragParams);
		if (allowDrag) {
			WindowManager wm = getWindowManager();
			if (wm != null)
				wm.addView(this.dragImage, this.dragParams);
		}
	}

	/**
	 * Scans visible children from last to first and returns the adapter position of the first
	 * whose hit rect holds the point, or -1.
	 */
	private int findPositionAt(int x, int y)
	{
		int result = -1;
		for (int j = this.listView.getChildCount() - 1; j >= 0; j--) {
			View child = this.listView.getChildAt(j);
			child.getHitRect(this.tempRect);
			if (this.tempRect.contains(x, y)) {
				result = this.listView.getFirstVisiblePosition() + j;
				break;
			}
		}
		return result;
	}

	// Calls a non-public AbsListView method looked up by reflection
	private final void invokeListMethod()
	{
		// The lookup runs once and is cached. A failed lookup is logged and tried again on the
		// next call.
		if (this.reflectedMethod == null) {
			try {
				this.reflectedMethod = AbsListView.class.getDeclaredMethod(encodedStrings[0x2]);
				this.reflectedMethod.setAccessible(true);
			} catch (Exception e) {
				DebugLog.logError(encodedStrings[0x3], e);
				return;
			}
		}
		if (this.reflectedMethod != null)
			try {
				this.reflectedMethod.invoke(this.listView, new Object[0]);
			} catch (Exception e) {
				DebugLog.logError(encodedStrings[0x1], e);
			}
	}

	/**
	 * In a drag only y changes: the ghost top follows the finger, clamped between the list's top
	 * and its bottom minus the ghost height, in screen coordinates. In a swipe only x changes, and
	 * alpha fades linearly to 0 at two thirds of the list width; for example, width 900 and delta
	 * 300 give (600-300)/600·255 = 127. Fading is skipped during snap-back, which keeps the ghost
	 * opaque. The window is updated only while the ghost is attached.
	 */
	final void moveGhost(int x, int y)
	{
		if (this.mode == 1) {
			this.dragParams.y = Math.min(Math.max(0, y - this.touchOffsetY) + this.windowOffsetY, this.windowOffsetY + this.listView.getHeight() - this.dragImage.getHeight());
		} else {
			if (this.mode == 2) {
				int delta = x - this.touchOffsetX;
				this.dragParams.x = (this.windowOffsetX + delta);
				int maxFade = this.listView.getWidth() * 2 / 3;
				if (maxFade > 0) {
					boolean isFading = (this.snapBackAnimation != null) && (this.snapBackAnimation.isRunning());
					if (!isFading) {
						int alpha = (int)Math.max(0.0D, Math.min(255.0D, (double)(maxFade - Math.abs(delta)) / maxFade * 255.0D));
						this.dragImage.setAlpha(alpha);
					}
				}
			}
		}
		WindowManager wm = getWindowManager();
		if ((wm != null) && (this.dragImage.getParent() != null))
			wm.updateViewLayout(this.dragImage, this.dragParams);
	}

	public final int getMode()
	{
		return this.mode;
	}

	/**
	 * Returns to idle, clears all positions, recycles the ghost bitmap and removes the ghost
	 * window. The ghost, its params and the cached window manager are cleared only when a window
	 * manager is obtained.
	 */
	final void resetDrag()
	{
		this.mode = 0;
		this.dropTarget = -1;
		this.dragSource = -1;
		this.swipePosition = -1;
		if (this.dragImage != null) {
			Drawable d = this.dragImage.getDrawable();
			if ((d != null) && ((d instanceof BitmapDrawable))) {
				d.setCallback(null);
				this.dragImage.unscheduleDrawable(d);
				Bitmap bm = ((BitmapDrawable)d).getBitmap();
				if (bm != null) {
					bm.recycle();
				}
			}

			WindowManager wm = getWindowManager();
			if (wm != null) {
				if (this.dragImage.getParent() != null) {
					wm.removeView(this.dragImage);
				}
				this.dragImage.setImageDrawable(null);
				this.dragImage = null;
				this.windowManager = null;
				this.dragParams = null;
			}
		}
	}

	/**
	 * Fetches the window service from the current activity once and caches it until resetDrag or
	 * release clears it.
	 */
	private final WindowManager getWindowManager()
	{
		if (this.windowManager == null) {
			this.windowManager = ((WindowManager)ActivityHolder.getActivity().getSystemService(encodedStrings[0x4]));
		}
		return this.windowManager;
	}

	// Reverses the XOR obfuscation applied to the stored strings
	private static String decodeString(char[] data)
	{
		int length = data.length;
		for (int i = 0; length > i; i += 1) {
			char datum = data[i];
			char key;
			switch (i % 5) {
				case 0:
					key = 'o';
					break;
				case 1:
					key = 'D';
					break;
				case 2:
					key = '\n';
					break;
				case 3:
					key = '\025';
					break;
				default:
					key = 'J';
			}
			datum ^= key;
			data[i] = datum;
		}
		return new String(data).intern();
	}

	private static char[] toXorChars(String string)
	{
		char[] data = string.toCharArray();
		if (data.length == 1) {
			data[0] ^= 0x4A;
		}
		return data;
	}

	public final void setItemHeight(int height)
	{
		this.itemHeight = height;
	}

	/**
	 * Draws the grip as two columns of small squares inside the grip zone, and draws nothing when
	 * the width is under two grip widths. With edgeSize 20, d is 4: squares 4 px wide at x+4 and
	 * x+12, one every 8 px from y 12 to height-12.
	 */
	public final void drawGrip(Canvas canvas, int width, int height)
	{
		int d = edgeSize / 5;
		if (width >= 2 * edgeSize) {
			if (this.shadePaint == null) {
				this.shadePaint = new Paint();
				this.shadePaint.setColor(-7829368);
				this.shadePaint.setAlpha(96);
			}
			int x = 0;
			if (this.gestureType == 2) {
				x = width - edgeSize;
			}
			int y3 = d * 3;

			while (y3 < height - d * 3) {
				canvas.drawRect(x + d, y3, x + 2 * d, y3 + d, this.shadePaint);
				canvas.drawRect(x + 3 * d, y3, x + 4 * d, y3 + d, this.shadePaint);
				y3 += 2 * d;
			}
		}
	}

	public final void setDragListener(DragListener l)
	{
		this.dragListener = l;
	}

	public final void setSwipeListener(SwipeListener l)
	{
		this.swipeListener = l;
	}

	public final void setGestureType(int type)
	{
		if ((type >= 1) && (type <= 2)) {
			this.gestureType = ((byte)type);
		}
	}

	public final void setAnimateSwipe(boolean animate)
	{
		this.animateSwipe = animate;
	}

	public final SwipeListener getSwipeListener()
	{
		return this.swipeListener;
	}

	public final boolean isAnimating()
	{
		return (((this.swipeAnimation != null) && (this.swipeAnimation.isRunning())) || ((this.snapBackAnimation != null) && (this.snapBackAnimation.isRunning())));
	}

	public final DragListener getDragListener()
	{
		return this.dragListener;
	}

	/**
	 * Final teardown. listView is null afterwards, so onTouch and the animation tasks must not run
	 * again on this instance.
	 */
	public final void release()
	{
		resetDrag();
		this.dragListener = null;
		this.dragImage = null;
		this.dragParams = null;
		this.windowManager = null;
		this.tempRect = null;
		this.savedSelector = null;
		this.emptySelector = null;
		if (this.swipeAnimation != null) {
			this.listView.removeCallbacks(this.swipeAnimation);
			this.swipeAnimation.detachView();
			this.swipeAnimation = null;
		}
		if (this.snapBackAnimation != null) {
			this.listView.removeCallbacks(this.snapBackAnimation);
			this.snapBackAnimation.detachView();
			this.snapBackAnimation = null;
		}
		this.listView = null;
		this.shadePaint = null;
		this.reflectedMethod = null;
	}

	public final int getMaxSwipeDistance()
	{
		return this.maxSwipeDistance;
	}

	/**
	 * Runs the finishing steps of any active collapse or snap-back at once, so the row, the
	 * selector and the onPostSwipe call are still settled, then drops both tasks.
	 */
	public final void cancelAnimations()
	{
		if (this.swipeAnimation != null) {
			this.swipeAnimation.finish();
			this.swipeAnimation.detachView();
			this.swipeAnimation = null;
		}
		if (this.snapBackAnimation != null) {
			this.snapBackAnimation.complete();
			this.snapBackAnimation.detachView();
			this.snapBackAnimation = null;
		}
	}

	public final boolean isAnimateSwipe()
	{
		return this.animateSwipe;
	}

	/**
	 * -1 unless a swipe is in progress.
	 */
	public final int getSwipePosition()
	{
		return this.mode == 2 ? this.swipePosition : -1;
	}

	/**
	 * Needs dragParams, which exists only while a ghost does.
	 */
	public final int getSwipeDistance()
	{
		return Math.abs(this.dragParams.x - this.windowOffsetX);
	}
}
