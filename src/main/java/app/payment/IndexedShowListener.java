package app.payment;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Show listener of the payment form; kind 1: the sheet opens expanded. */
public final class IndexedShowListener implements DialogInterface.OnShowListener {
    public IndexedShowListener(PaymentFormBottomSheet sheet, int kind) {
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        ((BottomSheetDialog) dialog).getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
