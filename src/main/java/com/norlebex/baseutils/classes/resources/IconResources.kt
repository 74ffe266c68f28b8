package com.norlebex.baseutils.classes.resources

/** This drawable resource id as an IconResource. */
fun Int.asResource(): IconResource = IconResourceKt.fromResId(this)
