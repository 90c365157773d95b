package com.syvonix.lib.applet.rest.model

/** The experiment part of a gray version request; the runtime joins none, so it goes out empty. */
class Exp
