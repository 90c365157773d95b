package com.brimerio.ghy.bq.kefu

import org.robolectric.RuntimeEnvironment
import com.qiyukf.unicorn.api.Unicorn
import com.renvenia.commonLibrary.kefu.CustomServiceTemplateVo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The online service opens a chat with the page's template (group, robot, question set). */
@RunWith(RobolectricTestRunner::class)
class QIYUUtilsTest {
    @Test
    fun showOpensTheChatWithTheTemplate() {
        QIYUUtils.show(RuntimeEnvironment.getApplication(),
            CustomServiceTemplateVo(pageName = "运单详情", commonQuestionTemplateId = "7", robotId = "", groupId = "12"))
        val (title, source) = Unicorn.openedServices.last().let { it.key to it.value }
        assertEquals("在线客服", title)
        assertEquals("运单详情", source.title)
        assertEquals(12L, source.groupId)
        assertEquals(0L, source.robotId)
        assertEquals(7L, source.faqGroupId)
    }
}
