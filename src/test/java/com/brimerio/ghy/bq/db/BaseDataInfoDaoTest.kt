package com.brimerio.ghy.bq.db

import android.app.Application
import com.brimerio.ghy.bq.db.dao.BaseDataInfoDao
import com.brimerio.ghy.bq.db.service.BaseDataInfoService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The key/value table in SQLite, through the service that caches it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseDataInfoDaoTest {

    @Test
    fun serviceAddsThenUpdatesAndIgnoresEmptyValues() {
        val ctx = RuntimeEnvironment.getApplication()
        val service = BaseDataInfoService.getInstance(ctx)
        service.save("city", "芜湖")
        service.save("city", "合肥")
        service.save("plate", "")
        assertEquals(mapOf("city" to "合肥"), BaseDataInfoDao(ctx).query())
    }
}
