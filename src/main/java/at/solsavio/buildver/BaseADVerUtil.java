/*
 * Shared base for the version helpers; it only keeps the Context passed at construction.
 */
package at.solsavio.buildver;

import android.content.Context;

public abstract class BaseADVerUtil implements ADVerUtility {
    private Context mContext;

    BaseADVerUtil(Context context) {
        mContext = context;
    }

    Context getContext() {
        return mContext;
    }
}
