/*
 * Draws a crop overlay on top of an image that is rendered elsewhere, and lets the user move the
 * crop rectangle or resize it by its edges and corners. draw() lays out imageRect as a centred
 * rectangle with the image's aspect, shrunk by scale to leave room for the handles. When the
 * view's aspect changes, draw() sends the new scale to the editor, asks the render host to redraw,
 * and carries the crop over through normalized coordinates. onTouchEvent picks a drag mode on
 * touch-down, then rebuilds cropRect from that snapshot on every move, kept inside imageRect.
 * setImgAspect and setCropAspect clear the rectangles so that the next draw() rebuilds them.
 */
package com.pridatix.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropView extends View {

    /**
     * Shrinks rect in place to the centred rectangle with width/height equal to aspect, keeping
     * the side that already fits and adding 0.5 to the recomputed side. Example: 200x100 with
     * aspect 1 gives 1 < 2, so w = 100.5 and l moves right by 49.75.
     */
    static public void fitToAspect(RectF rect, float aspect) {
        float l = rect.left;
        float t = rect.top;
        float w = rect.width();
        float h = rect.height();

        if (aspect >= (w / h)) {
            h = w / aspect + 0.5f;
        }
        else {
            w = aspect * h + 0.5f;
        }

        l += (rect.width() - w) / 2.0f;
        t += (rect.height() - h) / 2.0f;

        rect.set(l, t, l+w, t+h);
    }

    public Edit  editor;
    public RenderHost renderControl;
    /**
     * Image width/height. While it is zero or negative, draw() paints only what super.draw paints.
     */
    public float imgAspect;
    /**
     * Width/height the crop must keep. Zero means edges and corners resize freely.
     */
    public float cropAspect;
    /**
     * Fraction of the view's larger side given to the image. Recomputed in draw() whenever the
     * view aspect changes.
     */
    public float scale = 1.0f;
    /**
     * View aspect at the last draw(). A mismatch triggers relayout, and zero forces one.
     */
    public float viewAspect;
    public final Paint  paint = new Paint();
    public final RectF  imageRect = new RectF();
    public final RectF  cropRect = new RectF();
    /**
     * Crop as fractions of imageRect, used to carry the crop across a relayout.
     */
    public final RectF  normalizedRect = new RectF();
    /**
     * Four line segments, each stored as x0, y0, x1, y1.
     */
    public final float[] lineVertices = new float[16];
    public final RectF[] handleRects = new RectF[4];
    public float handleMargin;
    public float handleSize;
    public float strokeWidth;
    public int   lineColor;
    public int   backgroundColor;

    /**
     * Must run before draw(), because the handle rectangles are created here.
     */
    public final void init(Context context) {
        for (int i=0; i < 4; i++) {
            handleRects[i] = new RectF();
        }
        editor = Edit.get(null);
        handleMargin = context.getResources().getDimension(R.dimen.crop_handle_margin);
        handleSize   = context.getResources().getDimension(R.dimen.crop_handle_size);
        strokeWidth  = context.getResources().getDimension(R.dimen.crop_stroke_width);
        lineColor = androidx.core.content.ContextCompat.getColor(context, R.color.crop_lines);
        backgroundColor = androidx.core.content.ContextCompat.getColor(context, R.color.crop_background);
        paint.setColor(lineColor);
        paint.setStrokeWidth(strokeWidth);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context);
    }

    /**
     * Leaves normCrop empty when either rectangle is empty. Example: imageRect (100,50)-(500,350)
     * and crop (200,125)-(400,275) give left = 100/400 = 0.25, right = 0.75, top = 75/300 = 0.25,
     * bottom = 0.75.
     */
    public final void computeNormalizedCrop(RectF normCrop) {
        normCrop.setEmpty();
        if (!cropRect.isEmpty() && !imageRect.isEmpty()) {
            normCrop.left = (cropRect.left - imageRect.left) / imageRect.width();
            normCrop.right = normCrop.left + cropRect.width() / imageRect.width();
            normCrop.top = (cropRect.top - imageRect.top) / imageRect.height();
            normCrop.bottom = normCrop.top + cropRect.height() / imageRect.height();
        }
    }

    @Override
    public final void draw(Canvas c) {
        super.draw(c);

        if (imgAspect <= 0.0f) {
            return;
        }

        float w = getWidth();
        float h = getHeight();
        if (h <= 0.0f) {
            return;
        }

        // Exact float comparison, so any change in size ratio counts as a change.
        boolean aspectChanged = (viewAspect != (w / h));

        if (aspectChanged) {
            RectF whole = new RectF(0,0,w,h);
            RectF img = new RectF(whole);
            fitToAspect(img, imgAspect);
            // newScale starts as a pixel inset per side: handleSize, plus whatever is missing from
            // handleMargin on the long axis. It is then turned into a fraction. Example: a
            // 1000x500 view with imgAspect 2 leaves a gap of 0, so with handleSize 40 and margin
            // 20 the inset is 60 and scale = (1000 - 120) / 1000 = 0.88.
            float newScale = handleSize;
            if (w >= h) {
                if (whole.right - img.right < handleMargin) {
                    newScale += handleMargin - (whole.right - img.right);
                }
            }
            else {
                if (whole.bottom - img.bottom < handleMargin) {
                    newScale += handleMargin - (whole.bottom - img.bottom);
                }
            }
            float maxSide = Math.max(w, h);
            newScale = (maxSide - newScale * 2.0f) / maxSide;
            this.scale = newScale;

            // renderControl must already be set, since it is cast to EditActivity here.
            editor.setView(Edit.VIEW_STYLE_CROP, newScale);
            ((EditActivity) renderControl).requestRender();
        }

        if (imageRect.isEmpty() || aspectChanged) {
            if (aspectChanged) {
                // Has to run before imageRect is overwritten, so that the crop is measured against
                // the old layout.
                computeNormalizedCrop(normalizedRect);
            }
            float iw = w * scale;
            float ih = h * scale;
            imageRect.set((w - iw) * 0.5f, (h - ih) * 0.5f, (w - iw) * 0.5f + iw, (h - ih) * 0.5f + ih);
            fitToAspect(imageRect, imgAspect);

            if (aspectChanged) {
                // An empty normalized crop means there was no crop yet, so the crop stays empty
                // and is fitted to the crop aspect below.
                if (!normalizedRect.isEmpty()) {
                    cropRect.set(imageRect);
                    cropRect.left   = imageRect.left + imageRect.width()  * normalizedRect.left;
                    cropRect.right  = cropRect.left  + imageRect.width()  * normalizedRect.width();
                    cropRect.top    = imageRect.top  + imageRect.height() * normalizedRect.top;
                    cropRect.bottom = cropRect.top   + imageRect.height() * normalizedRect.height();
                }
            }
        }

        // A missing crop defaults to the whole image, or to its largest centred rectangle with
        // cropAspect.
        if (cropRect.isEmpty()) {
            cropRect.set(imageRect);
            if (cropAspect != 0.0f) {
                fitToAspect(cropRect, cropAspect);
            }
        }

        // The clip is saved and restored so that only the background fill skips the crop area.
        c.save();
        c.clipOutRect(cropRect);
        c.drawColor(backgroundColor);
        c.restore();

        {
            int i = 0;
            lineVertices[i++] = cropRect.left;
            lineVertices[i++] = cropRect.top;
            lineVertices[i++] = cropRect.right;
            lineVertices[i++] = cropRect.top;

            lineVertices[i++] = cropRect.right;
            lineVertices[i++] = cropRect.top;
            lineVertices[i++] = cropRect.right;
            lineVertices[i++] = cropRect.bottom;

            lineVertices[i++] = cropRect.right;
            lineVertices[i++] = cropRect.bottom;
            lineVertices[i++] = cropRect.left;
            lineVertices[i++] = cropRect.bottom;

            lineVertices[i++] = cropRect.left;
            lineVertices[i++] = cropRect.bottom;
            lineVertices[i++] = cropRect.left;
            lineVertices[i++] = cropRect.top;
        }

        c.drawLines(lineVertices, paint);

        // Each handle starts as a point on a corner (top-left, bottom-left, top-right,
        // bottom-right) and is grown below into a handleSize square, which drawOval draws as a
        // circle.
        handleRects[0].set(cropRect.left,  cropRect.top,    cropRect.left,    cropRect.top);
        handleRects[1].set(cropRect.left,  cropRect.bottom, cropRect.left,    cropRect.bottom);
        handleRects[2].set(cropRect.right, cropRect.top,    cropRect.right,   cropRect.top);
        handleRects[3].set(cropRect.right, cropRect.bottom, cropRect.right,   cropRect.bottom);

        for (int i=0; i < 4; i++) {
            float handleRadius = handleSize / 2.0f;
            handleRects[i].inset(-handleRadius, -handleRadius);
        }

        for (int i=0; i < 4; i++) {
            c.drawOval(handleRects[i], paint);
        }

        // Stored last, so the next draw() relays out only if the view aspect changes.
        viewAspect = (w / h);
    }

    public final void setCropVisible(boolean visible) {
        if (visible) {
            // With viewAspect at zero, the next draw() recomputes scale and calls editor.setView
            // again.
            viewAspect = 0.0f; // recompute all
            bringToFront();
            setVisibility(View.VISIBLE);
        }
        else {
            setVisibility(View.GONE);
            // Hiding the view puts the editor back in normal view style with value 0.
            editor.setView(Edit.VIEW_STYLE_NORMAL, 0.0f);
        }
        ((EditActivity) renderControl).requestRender();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    // Bit flags describing which parts of the crop rectangle are being dragged.
    private static final int DRAG_LEFT = 1;
    private static final int DRAG_RIGHT = 2;
    private static final int DRAG_TOP = 4;
    private static final int DRAG_BOTTOM = 8;
    private static final int DRAG_INSIDE = 0x10;

    /**
     * Bitmask of DRAG_ flags set on touch-down and cleared on touch-up. Zero means moves are
     * ignored.
     */
    public int dragMode;
    public final PointF touchDownPoint = new PointF(0,0);
    /**
     * Snapshot from touch-down. Moves are applied to this snapshot, not step by step.
     */
    public final RectF  touchDownRect = new RectF();

    public final boolean isNear(float a, float b) {
        return Math.abs(a - b) < handleSize;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Before the first draw() builds a crop, events are consumed with no change.
        if (cropRect.isEmpty()) {
            return true;
        }

        final float x = ev.getX();
        final float y = ev.getY();

        final float dx = x - touchDownPoint.x;
        final float dy = y - touchDownPoint.y;

        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN: {
            dragMode = 0;
            // Each axis is tested on its own coordinate only. Left is tried before right and top
            // before bottom, so on a narrow crop the left or top edge wins, and one flag from each
            // axis means a corner.
            if (isNear(x, cropRect.left))  dragMode |= DRAG_LEFT; else
            if (isNear(x, cropRect.right)) dragMode |= DRAG_RIGHT;
            if (isNear(y, cropRect.top))    {
                dragMode |= DRAG_TOP;
            }
            else if (isNear(y, cropRect.bottom)) {
                dragMode |= DRAG_BOTTOM;
            }
            // Inside-drag applies only when no edge was hit. Touches outside the crop and away
            // from its edges leave dragMode at 0.
            if (dragMode == 0 && cropRect.contains(x, y)) {
                dragMode |= DRAG_INSIDE;
            }
            touchDownPoint.set(x, y);
            touchDownRect.set(cropRect);
        } break;

        case MotionEvent.ACTION_UP: {
            dragMode = 0;
        } break;

        case MotionEvent.ACTION_MOVE: {
            if (dragMode == 0) {
                break;
            }
            final float minSize = handleSize * 2.0f;
            // The crop moves as a whole, and on each axis it is shifted back so that an
            // overflowing side sits on the image edge.
            if ((dragMode & DRAG_INSIDE) != 0) {
                cropRect.set(touchDownRect);
                cropRect.offset(dx, dy);
                if (!imageRect.contains(cropRect)) {
                    float ox = 0.0f;
                    float oy = 0.0f;
                    if (cropRect.left < imageRect.left) {
                        ox = imageRect.left - cropRect.left;
                    }
                    else if (cropRect.right > imageRect.right) {
                        ox = imageRect.right - cropRect.right;
                    }
                    if (cropRect.top < imageRect.top) {
                        oy = imageRect.top - cropRect.top;
                    }
                    else if (cropRect.bottom > imageRect.bottom) {
                        oy = imageRect.bottom - cropRect.bottom;
                    }
                    cropRect.offset(ox, oy);
                }
            }
            else if (cropAspect == 0.0f) {
                // Each dragged edge follows the finger but stays between the image edge and
                // minSize from the opposite edge. Example: with handleSize 40, minSize is 80, so
                // dragging the left edge of a 100..500 crop by +450 stops at 420.
                if ((dragMode & DRAG_LEFT) != 0)       cropRect.left   = androidx.core.math.MathUtils.clamp(touchDownRect.left   + dx, imageRect.left, touchDownRect.right - minSize);
                else if ((dragMode & DRAG_RIGHT) != 0) cropRect.right  = androidx.core.math.MathUtils.clamp(touchDownRect.right  + dx, touchDownRect.left + minSize, imageRect.right);
                if ((dragMode & DRAG_TOP) != 0)        cropRect.top    = androidx.core.math.MathUtils.clamp(touchDownRect.top    + dy, imageRect.top, touchDownRect.bottom - minSize);
                else if ((dragMode & DRAG_BOTTOM) != 0) cropRect.bottom = androidx.core.math.MathUtils.clamp(touchDownRect.bottom + dy, touchDownRect.top + minSize, imageRect.bottom);
            }
            else {
                // Fixed aspect: only corners resize, keeping the aspect ratio.
                float l = touchDownRect.left;
                float t = touchDownRect.top;
                float w = touchDownRect.width();
                float h = touchDownRect.height();
                // Matches the exact dragMode, so a single-edge drag falls through to default and
                // changes nothing. Only dx drives the resize, and height always follows as w /
                // cropAspect. Example: cropAspect 2, a 400x200 crop, and LEFT|TOP with dx = +100
                // give w = 300, h = 150, and t moves by 50, so the bottom stays put.
                switch (dragMode) {
                case DRAG_LEFT | DRAG_TOP:
                    l += dx;
                    t += dx / cropAspect;
                    w -= dx;
                    h = w / cropAspect;
                    break;
                case DRAG_LEFT | DRAG_BOTTOM:
                    l += dx;
                    w -= dx;
                    h = w / cropAspect;
                    break;
                case DRAG_RIGHT | DRAG_TOP:
                    w += dx;
                    t -= dx / cropAspect;
                    h = w / cropAspect;
                    break;
                case DRAG_RIGHT | DRAG_BOTTOM:
                    w += dx;
                    h = w / cropAspect;
                    break;
                default:
                    break;
                }
                cropRect.set(l, t, l + w, t + h);
                // Each overflowing side trims the size and recomputes the other dimension from the
                // aspect. When the top or left corner is dragged, t or l shifts as well, so the
                // opposite corner stays anchored.
                if (!imageRect.contains(cropRect)) {
                    if (l < imageRect.left) {
                        float d = imageRect.left - l;
                        l += d;
                        w -= d;
                        h = w / cropAspect;
                        if ((dragMode & DRAG_TOP) != 0) { t += d / cropAspect; }
                    }
                    if (t < imageRect.top) {
                        float d = imageRect.top - t;
                        t += d;
                        h -= d;
                        w = h * cropAspect;
                        if ((dragMode & DRAG_LEFT) != 0) { l += d * cropAspect; }
                    }
                    if (l + w > imageRect.right) {
                        float d = l + w - imageRect.right;
                        w -= d;
                        h = w / cropAspect;
                        if ((dragMode & DRAG_TOP) != 0) { t += d / cropAspect; }
                    }
                    if (t + h > imageRect.bottom) {
                        float d = t + h - imageRect.bottom;
                        h -= d;
                        w = h * cropAspect;
                        if ((dragMode & DRAG_LEFT) != 0) { l += d * cropAspect; }
                    }
                }
                // Grows back so the shorter side equals minSize. Example: minSize 80 with aspect 2
                // gives 160x80, and with aspect 0.5 gives 80x160. l and t move back when those
                // sides are the ones dragged.
                if (w < minSize || h < minSize) {
                    float minW = Math.max(minSize, cropAspect * minSize);
                    float minH = minW / cropAspect;
                    if ((dragMode & DRAG_LEFT) != 0) { l -= (minW - w); }
                    if ((dragMode & DRAG_TOP) != 0)  { t -= (minH - h); }
                    w = minW;
                    h = minH;
                }
                cropRect.set(l, t, w + l, h + t);
            }

            // Only moves with an active dragMode redraw. All events return true.
            invalidate();
        } break;
        }
        return true;
    }

    public void setRenderControl(RenderHost control) {
        renderControl = control;
    }

    public void setCropAspect(float aspect) {
        cropAspect = aspect;
        // An aspect of exactly 100 is replaced by imgAspect as it stands at the time of this call.
        if (aspect == 100.0f) cropAspect = imgAspect;
        // The next draw() rebuilds the default crop with the new aspect.
        cropRect.setEmpty();
        invalidate();
    }

    public RectF getNormalizedCrop() {
        // Returns a new rectangle on each call, which is empty while there is no crop.
        RectF normalized = new RectF();
        computeNormalizedCrop(normalized);
        return normalized;
    }

    public void setImgAspect(float aspect) {
        imgAspect = aspect;
        // Both rectangles are cleared without normalizing first, so the previous crop is not
        // carried over.
        imageRect.setEmpty();
        cropRect.setEmpty();
        invalidate();
    }
}
