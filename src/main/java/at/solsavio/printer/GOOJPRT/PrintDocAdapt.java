package at.solsavio.printer.GOOJPRT;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.print.pdf.PrintedPdfDocument;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

import at.solsavio.R;

/**
 * One-page test print through the Android print framework, for printers reached by a print
 * service (such as GOOJPRT's) instead of a direct byte stream.
 */
public class PrintDocAdapt extends PrintDocumentAdapter {
    private static final String TAG = PrintDocAdapt.class.getSimpleName();

    private final Activity activity;
    private PrintedPdfDocument pdfDocument;
    private PrintAttributes printAttributes;

    public PrintDocAdapt(Activity activity) {
        this.activity = activity;
    }

    public void print(PrintManager printManager) {
        String jobName = activity.getString(R.string.app_name) + " Document";
        printManager.print(jobName, this, new PrintAttributes.Builder().build());
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                         LayoutResultCallback callback, Bundle extras) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        if (pdfDocument != null) {
            pdfDocument.close();
        }
        printAttributes = newAttributes;
        pdfDocument = new PrintedPdfDocument(activity, newAttributes);
        PrintDocumentInfo info = new PrintDocumentInfo.Builder("print_test.pdf")
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(1)
                .build();
        callback.onLayoutFinished(info, true);
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                        WriteResultCallback callback) {
        if (pdfDocument == null) {
            pdfDocument = new PrintedPdfDocument(activity, printAttributes);
        }
        PdfDocument.Page page = pdfDocument.startPage(0);
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        paint.setTextSize(14);
        canvas.drawText(activity.getString(R.string.app_name), 36, 48, paint);
        canvas.drawText("Verbindung .... OKAY", 36, 72, paint);
        pdfDocument.finishPage(page);
        try {
            pdfDocument.writeTo(new FileOutputStream(destination.getFileDescriptor()));
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (IOException e) {
            Log.e(TAG, "onWrite --- Exception: " + e.getMessage());
            callback.onWriteFailed(e.getMessage());
        } finally {
            pdfDocument.close();
            pdfDocument = null;
        }
    }
}
