/*
 * Stand-in for the rating bar view com.ljg.ratingbar.RatingBar (not served): the platform's
 * RatingBar, five stars, shown as an indicator.
 */
package com.ljg.ratingbar

import android.content.Context
import android.util.AttributeSet

class RatingBar(context: Context, attrs: AttributeSet?) :
    android.widget.RatingBar(context, attrs, android.R.attr.ratingBarStyleSmall)
