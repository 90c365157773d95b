package permission

import android.Manifest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PermissionRequesterTest {
    /** The user grants coarse location and refuses fine: the callback answers once, with the granted one and not all. */
    @Test
    fun aPartlyRefusedRequestAnswersOnceWithWhatWasGranted() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val answers = ArrayList<Pair<List<String?>, Boolean>>()
        PermissionRequester.with(app).permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .request { granted, all -> answers += granted to all }
        assertEquals(listOf(listOf<String?>(Manifest.permission.ACCESS_COARSE_LOCATION) to false), answers)
    }
}
