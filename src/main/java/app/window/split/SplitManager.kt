/*
 * Registers and removes listeners for activity split-screen layout changes. addSplitListener
 * connects a consumer to the controller's split info flow for one activity through
 * CallbackToFlowAdapter, delivering lists on the given executor. removeSplitListener disconnects
 * that consumer. The file-level Suppress lets this code use internal window library members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package app.window.split

import android.app.Activity
import androidx.core.util.Consumer
import androidx.window.core.ExperimentalWindowApi
import androidx.window.embedding.SplitController
import androidx.window.embedding.SplitInfo
import androidx.window.java.core.CallbackToFlowAdapter
import java.util.concurrent.Executor

/**
 * 分屏管理类，主要是注册分屏监听和解除注册监听
 *
 * @param controller 分屏控制器
 * @param splitAdapter android的Consumer适配器
 */
@ExperimentalWindowApi
class SplitManager(
  private val controller: SplitController,
  private val splitAdapter: CallbackToFlowAdapter
) {

  /**
   * @param controller 分屏控制类
   */
  constructor(controller: SplitController) : this(controller, CallbackToFlowAdapter())

  /**
   * 添加分屏监听
   */
  fun addSplitListener(activity: Activity, executor: Executor, consumer: Consumer<List<SplitInfo>>) {
    // The connection is keyed by the consumer instance, so removeSplitListener must receive that
    // same object to stop updates.
    splitAdapter.connect(executor, consumer, controller.splitInfoList(activity))
  }

  /**
   * 移除分屏的监听
   */
  fun removeSplitListener(consumer: Consumer<List<SplitInfo>>) {
    splitAdapter.disconnect(consumer)
  }
}
