package com.brimerio.ghy.bq.utils.uni

import io.dcloud.feature.uniapp.common.UniModule

/** The uni-app module registered as "TestModule": it offers the mini-programs no methods. */
class TestModule : UniModule()
