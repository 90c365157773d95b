package com.syvonix.lib.applet.subpackage.loader

import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.subpackage.PackageManager2

/** Loads the packages the page at [path] needs before it is shown. */
fun PackageManager2.loadPackages(path: String, callback: FinCallback<List<Package>>) =
    getPackages(path, callback)
