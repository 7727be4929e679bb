/*
 * Keeps each overlay as a drawable with a centre and a scale, drawn in list order so later ones
 * sit on top. onDraw rebuilds the bounds from intrinsic size times scale, and touches change only
 * the centre and scale before invalidating. A gesture grabs one overlay at the first finger down
 * and keeps it until the last finger lifts.
 */
package jsn.winephotoframe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws the text and sticker overlays of Final_Activity over its picture. One finger drags the
 * overlay under it, two fingers resize it.
 */
public class PhotoSortrView123 extends View {

	class Overlay {
		Drawable d;
		float cx, cy, scale = 1;

		boolean contains(float x, float y) {
			// Hit testing uses half the scaled size each way. A drawable 96 pixels wide at scale
			// 2, centred at x 100, answers true for x from 4 to 196.
			return Math.abs(x - cx) <= d.getIntrinsicWidth() * scale / 2
					&& Math.abs(y - cy) <= d.getIntrinsicHeight() * scale / 2;
		}
	}

	ArrayList<Overlay> images = new ArrayList<Overlay>();
	Overlay touched;
	float lastX, lastY, lastDist;

	public PhotoSortrView123(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadText(Context context, Drawable d) {
		add(d);
	}

	public void loadImages(Context context, int resId) {
		add(context.getResources().getDrawable(resId));
	}

	public void removeImages() {
		images.clear();
		invalidate();
	}

	void add(Drawable d) {
		Overlay o = new Overlay();
		o.d = d;
		// The overlay is centred in the view as the view is sized at the time of the call.
		o.cx = getWidth() / 2f;
		o.cy = getHeight() / 2f;
		images.add(o);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Overlay o : images) {
			float w = o.d.getIntrinsicWidth() * o.scale / 2, h = o.d.getIntrinsicHeight() * o.scale / 2;
			o.d.setBounds((int) (o.cx - w), (int) (o.cy - h), (int) (o.cx + w), (int) (o.cy + h));
			o.d.draw(canvas);
		}
	}

	static float spacing(MotionEvent e) {
		return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The overlay drawn last is on top, so it is the one touched.
			touched = null;
			for (int i = images.size() - 1; i >= 0 && touched == null; i--)
				if (images.get(i).contains(event.getX(), event.getY()))
					touched = images.get(i);
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// The spacing at the second finger's touch is the base that the next move's distance
			// is compared against.
			lastDist = spacing(event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger that stays goes on dragging from where it is.
			int stays = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(stays);
			lastY = event.getY(stays);
			break;
		case MotionEvent.ACTION_MOVE:
			if (touched == null)
				break;
			if (event.getPointerCount() > 1) {
				float dist = spacing(event);
				// The ratio of new spacing to old multiplies the scale, so fingers going from 20
				// to 40 apart double it. A base of 0 is skipped so the ratio never divides by
				// zero.
				if (lastDist > 0)
					touched.scale *= dist / lastDist;
				lastDist = dist;
			} else {
				// One finger moves the overlay by the step since the last event, and that point
				// then becomes the new base.
				touched.cx += event.getX() - lastX;
				touched.cy += event.getY() - lastY;
				lastX = event.getX();
				lastY = event.getY();
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			touched = null;
			break;
		}
		// Returning true for every event keeps the rest of each gesture coming to this view.
		return true;
	}
}
