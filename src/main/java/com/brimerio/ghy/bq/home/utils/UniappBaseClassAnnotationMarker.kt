package com.brimerio.ghy.bq.home.utils

/** Marker the home step pops carry; it declares nothing. */
interface UniappBaseClassAnnotationMarker
