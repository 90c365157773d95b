package com.syvonix.lib.applet.page

interface PageNavigationListener {

    fun onOpen(openType: String) {}

    /**
     * Only navigateBack and navigateTo reach a hook; other close types do nothing.
     */
    fun onClose(closeType: String) {
        if (closeType == "navigateBack") {
            onNavigateBack()
        }
        if (closeType == "navigateTo") {
            onNavigateTo()
        }
    }

    /**
     * Called when the page is closed with the "navigateBack" close type.
     */
    fun onNavigateBack() {}

    /**
     * 跳转某个页面
     */
    fun onNavigateTo() {}

}
