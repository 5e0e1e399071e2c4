/*
 * Maps a download's byte count onto a progress dialog whose value counts bytes within one segment.
 * Running sums of startOffsets find the segment that currentBytes falls in. The endOffsets entries
 * before that segment are then subtracted from the count.
 */
package app.progress;

import android.app.ProgressDialog;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

/** Download progress listener that updates a progress dialog. */
public final class ProgressDialogUpdater implements OnProgressListener {
    public final int[] startOffsets;
    public final int[] endOffsets;
    public final ProgressDialog progressDialog;

    public ProgressDialogUpdater(int[] start, int[] end, ProgressDialog dialog) {
        startOffsets = start;
        endOffsets = end;
        progressDialog = dialog;
    }

    @Override
    public void onProgress(Progress prog) {
        // The first loop only totals startOffsets; the second starts its running total again from 0
        // and stops at the first total above currentBytes, the segment that holds it.
        long curTotal = 0;
        for (int i = 0; i < startOffsets.length; i++) {
            curTotal += startOffsets[i];
        }
        curTotal = 0;
        int endIdx = -1;
        for (int i = 0; i < startOffsets.length; i++) {
            curTotal += startOffsets[i];
            // Strictly less, so a count equal to a running total goes to the next segment: with
            // startOffsets {100, 200}, a count of 100 gives index 1.
            if (prog.currentBytes < curTotal) {
                endIdx = i;
                break;
            }
        }
        // endIdx stays -1 when no running total exceeds currentBytes, and the raw byte count is
        // then shown as progress.
        if (endIdx != -1) {
            int i = endIdx;
            long totalAfter = 0;
            for (int j = 0; j < startOffsets.length; j++) {
                totalAfter += startOffsets[j];
            }
            long startVal = 0;
            // Example: startOffsets {100, 200}, endOffsets {100, 200}, currentBytes 150. Running
            // totals are 100 then 300, so endIdx is 1, startVal is endOffsets[0] = 100, and the
            // dialog shows 50. endOffsets must hold at least endIdx entries.
            for (int j = 0; j < i; j++) {
                startVal += endOffsets[j];
            }
            // Shown value is currentBytes minus the endOffsets before the found index, the bytes
            // within the found segment.
            progressDialog.setProgress((int) (prog.currentBytes-startVal));
        } else {
            // Empty arrays always leave endIdx at -1 and land here. The (int) cast keeps only the
            // low 32 bits of counts above Integer.MAX_VALUE.
            progressDialog.setProgress((int) prog.currentBytes);
        }
    }
}
