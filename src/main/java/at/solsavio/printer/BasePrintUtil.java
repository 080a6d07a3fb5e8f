/*
 * Base for printer implementations, holding the context and the database adapter obtained from it
 * at construction.
 */
package at.solsavio.printer;

import android.content.Context;

import at.solsavio.db.DBAdapter;

public abstract class BasePrintUtil
{
    private Context mContext;
    private DBAdapter mDBAdapter;

    /**
     * Package-private, so only subclasses in this package can call it.
     */
    BasePrintUtil(Context context)
    {
        mContext = context;
        mDBAdapter = DBAdapter.getDBAdapterInstance(context);
    }

    Context getmContext() {return mContext;}

    DBAdapter getDBAdapter() {return mDBAdapter;}
}
