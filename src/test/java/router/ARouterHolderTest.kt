package router

import org.robolectric.RuntimeEnvironment
import com.alibaba.android.arouter.core.LogisticsCenter
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ARouterHolderTest {
    /** Without a dex scan, init registers the generated tables itself: their routes resolve. */
    @Test
    fun initRegistersGeneratedRouteTables() {
        ARouterHolder.init(RuntimeEnvironment.getApplication())
        val postcard = ARouterHolder.getInstance().build("/arouter/service/interceptor")
        LogisticsCenter.completion(postcard)
        assertNotNull(postcard.destination)
    }
}
