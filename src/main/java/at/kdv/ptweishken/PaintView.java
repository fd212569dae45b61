/*
 * A drawing surface that records finger strokes into one of four paths, chosen by the current
 * colour. It repaints them over an optional background bitmap and optional ruled lines.
 * onTouchEvent extends the path of the selected colour, and onDraw paints the background, bitmap,
 * lines and then all paths in a fixed order. setcolor, rewind, zeilen and deltedrawing switch the
 * colour, change the ruled lines or clear the strokes. deltedrawing paints on the canvas kept from
 * the last onDraw only when that is a software canvas; otherwise the next onDraw shows the cleared
 * view.
 */
package at.kdv.ptweishken;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class PaintView extends View {

    /**
     * The canvas from the most recent onDraw; it is null until the view has been drawn once.
     */
    private Canvas canvasint;
    private Path path = new Path();
    private Path pathlines = new Path();
    private Path pathred = new Path();
    private Path pathblue = new Path();
    private Path pathwhite = new Path();
    private Paint brush = new Paint();
    private Paint brushlines = new Paint();
    private Paint brushred = new Paint();
    private Paint brushblue = new Paint();
    private Paint brushwhite = new Paint();
    /**
     * Selects which path touch input extends; only black, red, blue and white lead to drawing.
     */
    private int selcColor = Color.BLACK;
    /**
     * When 1, the next setcolor call clears all strokes before switching colour and sets this back
     * to 0.
     */
    public int radierer;
    /**
     * With 0 the next zeilen call removes the ruled lines; any other value makes it add them.
     */
    public int zeilen = 0;
    public Bitmap bitmapint;

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        float x = event.getX();
        float y = event.getY();



        // Each colour has its own path. ACTION_DOWN starts a new subpath and returns true so the
        // view keeps receiving the gesture. ACTION_MOVE extends the path and falls through to the
        // repaint at the end. Any other action, such as lifting the finger, returns false without
        // repainting.
        if (selcColor == Color.BLACK) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    path.moveTo(x, y);

                    return true;

                case MotionEvent.ACTION_MOVE:
                    path.lineTo(x, y);

                    break;

                default:
                    return false;
            }
        }

        if (selcColor == Color.RED) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    pathred.moveTo(x, y);

                    return true;

                case MotionEvent.ACTION_MOVE:
                    pathred.lineTo(x, y);

                    break;

                default:
                    return false;
            }
        }


        if (selcColor == Color.BLUE) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    pathblue.moveTo(x, y);

                    return true;

                case MotionEvent.ACTION_MOVE:
                    pathblue.lineTo(x, y);

                    break;

                default:
                    return false;
            }
        }

        if (selcColor == Color.WHITE) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    pathwhite.moveTo(x, y);

                    return true;

                case MotionEvent.ACTION_MOVE:
                    pathwhite.lineTo(x, y);

                    break;

                default:
                    return false;
            }
        }

        // Reached after a move, or when selcColor is none of the four colours; in that case
        // nothing is added, but the view still repaints.
        postInvalidate();
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {

        canvasint = canvas;
        canvas.drawColor(Color.WHITE);

        if (bitmapint != null) {
            // The bitmap is drawn unscaled at its own size from the top-left corner.
            canvas.drawBitmap(bitmapint, new Rect(0, 0, bitmapint.getWidth(), bitmapint.getHeight()),
                    new Rect(0, 0, bitmapint.getWidth(), bitmapint.getHeight()), null);
        }

        canvas.drawPath(pathlines, brushlines);

        // White strokes come last, so they cover the other strokes, the ruled lines and the
        // bitmap, which lets white act as an eraser.
        canvas.drawPath(path, brush);
        canvas.drawPath(pathred, brushred);
        canvas.drawPath(pathblue, brushblue);
        canvas.drawPath(pathwhite, brushwhite);
    }

    public ViewGroup.LayoutParams params;

    public PaintView(Context context)
    {
        super(context);

        brush.setAntiAlias(true);

        brush.setColor(Color.BLACK);
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeJoin(Paint.Join.ROUND);
        // Width 0 gives hairline strokes one pixel wide at any scale.
        brush.setStrokeWidth(0f);

        brushlines.setAntiAlias(true);

        brushlines.setColor(Color.BLUE);
        brushlines.setStyle(Paint.Style.STROKE);
        brushlines.setStrokeJoin(Paint.Join.ROUND);
        brushlines.setStrokeWidth(0f);

        brushred.setAntiAlias(true);

        brushred.setColor(Color.RED);
        brushred.setStyle(Paint.Style.STROKE);
        brushred.setStrokeJoin(Paint.Join.ROUND);
        brushred.setStrokeWidth(0f);

        brushblue.setAntiAlias(true);

        // The brush used for the blue path paints green.
        brushblue.setColor(Color.GREEN);
        brushblue.setStyle(Paint.Style.STROKE);
        brushblue.setStrokeJoin(Paint.Join.ROUND);
        brushblue.setStrokeWidth(0f);

        brushwhite.setAntiAlias(true);
        brushwhite.setColor(Color.WHITE);
        brushwhite.setStyle(Paint.Style.STROKE);
        brushwhite.setStrokeJoin(Paint.Join.ROUND);
        // The eraser brush is 20 pixels wide so it covers the hairline strokes.
        brushwhite.setStrokeWidth(20f);



        params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    public void setcolor(int coloring)
    {

        if (radierer == 1) {
            radierer = 0;
            path.reset();
            pathred.reset();
            pathblue.reset();
            pathwhite.reset();
        }

        selcColor = coloring;

    }

    public void rewind()
    {

        // Switches touch input to the white eraser path and keeps all existing strokes.
        selcColor = Color.WHITE;

    }

    public void zeilen() {
        if (zeilen == 0) {
            pathlines.reset();
        } else {

            brushlines.setColor(Color.BLUE);



            for (int i = 0; i < 24; i++) {
                pathlines.moveTo(10,75+i*75);
                pathlines.lineTo(1400,75+i*75);
            }

        }

        postInvalidate();

    }

    public void deltedrawing()
    {
        path.reset();
        pathred.reset();
        pathblue.reset();
        pathwhite.reset();

        // Without the bitmap, the next onDraw shows only the white background, the ruled lines and
        // any new strokes.
        bitmapint = null;

        // Before the first draw there is no canvas, and a hardware canvas is only valid during
        // its own draw pass.
        if (canvasint != null && !canvasint.isHardwareAccelerated()) {
            canvasint.drawColor(Color.WHITE);

            canvasint.drawPath(path, brush);
            canvasint.drawPath(pathred, brushred);

            canvasint.drawPath(pathblue, brushblue);
            canvasint.drawPath(pathwhite, brushwhite);
        }

        postInvalidate();

    }

}
