/*
 * Lays out a list of LPP_Holder entries as a grid of coloured, labelled tiles in one wide bitmap,
 * shows it in a ZoomImageView, and maps taps back to the tile underneath. setTable assigns grid
 * slots to entries that have no page yet and records the page, column and row extents. drawPage
 * then sizes the cells from the display and draws each tile from getTable at the position given by
 * getLPPGrafik. On a plain tap the touch listener calls Search_LPP, which converts screen
 * coordinates into bitmap coordinates, finds the tile with getLPP and passes the entry to the
 * LocalGrafik's onButtonClick. Hit-testing uses the cell sizes stored by the last drawPage.
 */
package at.solsavio.activity_local;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import at.solsavio.buildver.ADVerManager;
import at.solsavio.define.LPP_Holder;

import com.otaliastudios.zoom.ZoomImageView;

import java.util.ArrayList;

public class Local_ViewGrafik {
    private static final String TAG = Local_ViewGrafik.class.getSimpleName();

    private LocalGrafik mContext;
    private ZoomImageView mZooView;

    private ArrayList<LPP_Holder> mListLocal;

    /**
     * Extents computed by setTable: max_Cols is the largest Col+Width over all entries, so
     * dividing the display width by it gives the cell width.
     */
    private int max_Pages=0;
    private int max_Cols=0;
    private int max_Rows=0;

    private int _col;
    private int _row;
    private int _Width;
    private int _Height;

    protected LPP_Holder ActLPP_Holder;

    // ***********************************************************************************************
    public Local_ViewGrafik(LocalGrafik context, ZoomImageView zv) {
        // Save the context
        this.mContext = context;
        this.mZooView = zv;

        mZooView.setOnTouchListener(new View.OnTouchListener() {
            // Set by any action code above ACTION_MOVE (2), such as cancel or multi-touch pointer
            // events, so that gesture ends without selecting a tile.
            private boolean isZoom = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d(TAG, "event.getAction: " + event.getAction());


                if (event.getAction() == MotionEvent.ACTION_DOWN) isZoom=false;
                if (event.getAction() > 2) isZoom=true;

                if (event.getAction()== MotionEvent.ACTION_UP) {
                    if (isZoom) {

                    } else {
                        Search_LPP(event.getX(), event.getY());
                    }
                    isZoom=false;
                }
                // Returning false lets the ZoomImageView handle the same events for panning and
                // zooming.
                return false;
            }
        });

    }

    private boolean Search_LPP(float eX, float eY) {
        // Divides by zoom first and then removes the pan. For example, zoom 2, pan -100 and a tap
        // at x=400 give 200 and then 300.
        int X = (int) (eX/ mZooView.getRealZoom());
        int Y = (int) (eY/ mZooView.getRealZoom());

        X = (int) (X - mZooView.getPanX());
        Y = (int) (Y - mZooView.getPanY());

        Log.d(TAG, " --- X: " + X + " Y: " + Y);

        LPP_Holder f = getLPP(X, Y);
        if (f != null) {
            Log.d(TAG, f.Complete_Name);
            // ActLPP_Holder keeps the last hit and is cleared on a miss.
            ActLPP_Holder = f;
            mContext.onButtonClick(ActLPP_Holder);
            return true;

        } else {
            ActLPP_Holder = null;
            return false;
        }

    }

    // Converts dp to pixel
    public static float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public void setTable(ArrayList<LPP_Holder> locals) {
        this.mListLocal = locals;

        int page = 1;
        int row = 0;
        int col = 0;

        max_Pages = 0;
        max_Cols = 0;
        max_Rows = 0;

        // Entries without a page fill 5 columns (0–4) by 8 rows (0–7) per page, so the sixth
        // auto-placed entry lands at col 0, row 1 and the 41st starts page 2. Entries with a
        // preset page keep their slot and do not advance the counter.
        for (LPP_Holder l : locals) {
            if (l.Page == 0) {
                l.Page = page;
                l.Col = col;
                l.Row = row;
                l.Width = 1;
                l.Height = 1;

                col++;
                if (col > 4) {
                    col = 0;
                    row++;
                }

                if (row > 7) {
                    row = 0;
                    page++;
                }
            }

            if (max_Pages < l.Page) max_Pages = l.Page;

            if (max_Cols < l.Col + l.Width) max_Cols = l.Col + l.Width;

            if (max_Rows < l.Row + l.Height) max_Rows = l.Row + l.Height;

        }

        // With an empty list max_Cols and max_Rows stay 0, which would divide by zero in drawPage.
        if (locals.size() > 0) drawPage();

    }


    private void drawPage() {

        Display display = ADVerManager.getInstance().getDisplay(mContext);
        Point size = new Point();
        display.getSize(size);

        _Width = size.x;
        _Height = size.y;

        // Holds one display-sized strip per page side by side, so 2 pages on a 1080-wide display
        // make a 2160-wide bitmap.
        Bitmap bitmap = Bitmap.createBitmap(_Width * max_Pages, _Height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint p = new Paint();

        // Integer division, so 1080 across 5 columns gives 216 px per column.
        _col = _Width / max_Cols;
        _row = _Height / max_Rows;

        p.setColor(Color.WHITE);
        p.setStyle(Paint.Style.FILL);

        canvas.drawRect(0, 0, _Width * max_Pages, _Height, p);

        // Now, we iterate and draw the LPPs.
        for (LPP_Holder l : mListLocal) {
            RectF f = getLPPGrafik(l);

            Bitmap bmp = getTable(l);
            canvas.drawBitmap(bmp, f.left, f.top, null);

        }

        canvas.setBitmap(bitmap);
        mZooView.setImageBitmap(bitmap);
    }


    private RectF getLPPGrafik(LPP_Holder l) {

        // Each page is offset by (Page-1) display widths; drawPage reads only left and top from
        // this rectangle.
        RectF f = new RectF(_col * l.Col + (_Width * (l.Page - 1)), _row * l.Row, l.Width * _col, l.Height * _row);

        return f;
    }

    private LPP_Holder getLPP(int X, int Y) {
        for (LPP_Holder l : mListLocal) {
            // Length of Table is inside the range.

            int left = _col * l.Col + (_Width * (l.Page - 1));
            int right = left + (_col * l.Width);
            int top = _row * l.Row;
            int bottom = top +  (_row * l.Height) ;


            // Strict comparisons mean a tap exactly on a tile edge matches nothing, and where
            // tiles overlap the first entry in list order wins.
            if (X > left) {
                if (X < right) {
                    if (Y > top) {
                        if (Y < bottom) {
                            return l;
                        }
                    }
                }
            }
        }

        return null;
    }

    private Bitmap getTable(LPP_Holder lpp) {

        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types

        Bitmap bmp = Bitmap.createBitmap(lpp.Width * _col, lpp.Height * _row, conf);
        Canvas canv = new Canvas(bmp);

        Paint fill = new Paint();
        fill.setColor(lpp.BGColor);
        fill.setStyle(Paint.Style.FILL);
        // Leaves 3 px at the top and left and 6 px at the right and bottom, so white gaps show
        // between neighbouring tiles.
        canv.drawRect(3, 3, bmp.getWidth() - 6, bmp.getHeight() - 6, fill);

        float textSize = 100f;

        Paint txt = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);

        txt.setStyle(Paint.Style.FILL);
        txt.setColor(lpp.Color);
        txt.setTextAlign(Paint.Align.LEFT);
        txt.setTypeface(Typeface.DEFAULT);
        txt.setAntiAlias(true);

        Rect bounds = new Rect();

        float textWidth = 0f;
        float textHeight = 0f;

        // Shrink the text until it fits the table (width only down to a size of 20)
        do {
            // Starts at 95 and shrinks in steps of 5. It keeps shrinking while the padded height
            // (1.2x) exceeds the tile, and while the padded width (1.4x) exceeds it only down to
            // size 20.
            textSize -= 5f;
            txt.setTextSize(textSize);
            txt.getTextBounds(lpp.Main_Name, 0, (lpp.Main_Name).length(), bounds);
            textWidth = bounds.width() * 1.4f;
            textHeight = bounds.height() * 1.2f;

            if (textHeight > bmp.getHeight()) continue;

            if (textWidth > bmp.getWidth()) {
                if (textSize > 20f) {
                    continue;
                }
            }

            break;

        } while (true);

        // The x value centres the padded width, and the baseline sits half the padded height below
        // the vertical centre.
        canv.drawText(lpp.Main_Name,
                (bmp.getWidth() / 2) - (textWidth / 2),
                (bmp.getHeight() / 2) + (textHeight / 2), txt);

        canv.setBitmap(bmp);

        return bmp;
    }


}
