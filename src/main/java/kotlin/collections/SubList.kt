@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package kotlin.collections

import java.util.RandomAccess

internal class SubList<E>(private val list: List<E>) : AbstractList<E>(), RandomAccess {
  // start offset of the window into list
  private var offset: Int = 0
  // number of elements in the window
  private var windowSize: Int = 0

  override fun get(index: Int): E {
    checkElementIndex(index, windowSize)
    return list[offset + index]
  }

  override val size: Int get() = windowSize

  /**
   * Points the window at [fromIndex, toIndex) of list without copying; e.g. 2 and 5 give size 3.
   */
  fun move(fromIndex: Int, toIndex: Int) {
    checkRangeIndexes(fromIndex, toIndex, list.size)
    this.offset = fromIndex
    this.windowSize = toIndex - fromIndex
  }
}
