/*
 * Click-listener type that LiveStatusBigTextView attaches for live statuses 0 and 1.
 */
package com.quarizo.bizwidget.view

import android.view.View

interface EnterClassRoom : View.OnClickListener
