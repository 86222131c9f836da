/*
 * Spinner progress dialog that shows the wait string and cannot be dismissed by an outside touch
 * or the back key.
 */
package com.galdavel.playme.Views;

import android.app.ProgressDialog;
import android.content.Context;

import com.galdavel.playme.R;

public class MBProgressDialog extends ProgressDialog {
    public MBProgressDialog(Context context) {
        super(context);
        this.setMessage(context.getString(R.string.wait));
        this.setCanceledOnTouchOutside(false);
        this.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.setCancelable(false);

    }
}
