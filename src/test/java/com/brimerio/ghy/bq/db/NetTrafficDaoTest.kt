package com.brimerio.ghy.bq.db

import android.app.Application
import com.brimerio.ghy.bq.db.dao.NetTrafficDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The traffic table in SQLite. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetTrafficDaoTest {

    @Test
    fun trafficWithoutEndTimeIsStoredWithTheDefaultEndTime() {
        val ctx = RuntimeEnvironment.getApplication()
        assertTrue(NetTrafficDao(ctx).insertTraffic(10, 20, "2024-05-01 08:00:00", null))
        val db = SqliteHelper(ctx).readableDatabase
        db.rawQuery("select traffic_total from nettrafficmsg where end_time is not null", null).use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(20L, it.getLong(0))
        }
        db.close()
    }
}
