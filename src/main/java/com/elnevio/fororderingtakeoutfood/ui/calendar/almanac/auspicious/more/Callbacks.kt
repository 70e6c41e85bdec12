package com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.more

/** What the observers of this page hand each value to. */
typealias DateCallback = (Any?) -> Unit
typealias DataCallback = (Any?) -> Unit
typealias ListCallback = (Any?) -> Unit
