// Stand-in for XPopup (com.lxj:xpopup, served only by JitPack): where an attached popup opens
// beside its anchor view.
package com.lxj.xpopup.enums

enum class PopupPosition { Left, Right, Top, Bottom }
