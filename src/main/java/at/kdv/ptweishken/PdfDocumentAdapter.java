/*
 * Feeds an existing file at pathName to the Android print framework. onLayout reports a document
 * with an unknown page count. onWrite copies the file's bytes unchanged into the descriptor the
 * print system supplies. Both steps check for cancellation.
 */
package at.kdv.ptweishken;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PdfDocumentAdapter extends PrintDocumentAdapter {

    Context context;
    String pathName;

    public PdfDocumentAdapter(Context context, String path)
    {
        this.context = context;
        this.pathName = path;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback layoutResultCallback, Bundle bundle) {

        // A cancelled layout is reported at once, and no document info is built.
        if(cancellationSignal.isCanceled())
        {
            layoutResultCallback.onLayoutCancelled();
            return;
        }

        PrintDocumentInfo.Builder builder = new PrintDocumentInfo
                .Builder(" file name");

        builder.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).
                setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                .build();

        // The layout counts as changed only when the new print attributes differ from the old
        // ones.
        layoutResultCallback.onLayoutFinished(builder.build(),
                !newAttributes.equals(oldAttributes));
    }

    @Override
    public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor parcelFileDescriptor, CancellationSignal cancellationSignal, WriteResultCallback writeResultCallback) {
        InputStream input = null; OutputStream output = null;
        try { 
            File file = new File(pathName);

            input = new FileInputStream(file);

            output = new FileOutputStream (parcelFileDescriptor.getFileDescriptor());

            // Copies in 16 KiB chunks and checks for cancellation before writing each chunk, so a
            // cancelled job stops after at most one more read.
            byte[] buf = new byte[16384];
            int bytesRead;
            while ((bytesRead = input.read(buf)) >= 0)
            {
                if (cancellationSignal.isCanceled()) break;
                else output.write(buf, 0, bytesRead);
            }

            // The whole file is reported as written, whatever page ranges were requested.
            if(cancellationSignal.isCanceled())
                writeResultCallback .onWriteCancelled();
            else
                writeResultCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        }//end try 
        catch (Exception e){
            // Any error, including a missing file, goes to the print system as a failure carrying
            // the exception message.
            writeResultCallback.onWriteFailed(e.getMessage());
        }//end catch
        finally {
            // Errors while closing the streams are ignored, because the result has already been
            // reported.
            try {
                if (input != null) input.close();
                if (output != null) output.close();
            }//end try
            catch (IOException e){
            }//end catch
        }//end finally
    }
}
