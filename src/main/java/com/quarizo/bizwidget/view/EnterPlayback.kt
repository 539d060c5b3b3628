/*
 * Click-listener type attached only when a transcoded playback can be watched.
 */
package com.quarizo.bizwidget.view

import android.view.View

interface EnterPlayback : View.OnClickListener
