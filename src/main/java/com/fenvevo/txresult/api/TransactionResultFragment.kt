/*
 * Base type for the result screens; it passes the layout resource straight to Fragment.
 */
package com.fenvevo.txresult.api

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

abstract class TransactionResultFragment(@LayoutRes layoutResId: Int) : Fragment(layoutResId)
