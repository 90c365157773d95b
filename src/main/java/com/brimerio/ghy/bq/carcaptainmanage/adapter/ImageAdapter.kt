/*
 * Backs a RecyclerView of images in which rows without a filePath act as an add placeholder
 * showing a default icon. setData, addImage and onRemoveClick each reshape the shared images list,
 * adding a placeholder row when there is room below three images. Each then reports the number of
 * rows with a filePath through needChangeTitle and redraws everything with notifyDataSetChanged.
 * onBindViewHolder wires each row's tap to itemClick and, on filled rows, the remove icon to
 * onRemoveClick, which calls removeItemClick last. needChangeTitleListener should be called before
 * setData or addImage, because the count is only reported while those run.
 */
package com.brimerio.ghy.bq.carcaptainmanage.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renvenia.commonLibrary.car.DriverVehicleLicenseImg
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseViewHolder
import com.brimerio.ghy.bq.databinding.ItemImageUploadBinding
import com.brimerio.ghy.bq.utils.ImageLoadManager
import com.brimerio.ghy.bq.utils.isVisibility
import androidx.recyclerview.widget.RecyclerView

/**
 * <p>
 * //创建ImageAdapter对象并传入Context
 *
 * val adapter = ImageAdapter(this)
 * //设置图片项的点击监听器
 *         adapter.itemClickListener { image, position ->
 * // 处理点击事件
 * // image 是被点击的图片信息，position 是图片在列表中的位置
 * // 你可以根据业务逻辑来处理点击事件
 *         }
 * //设置图片需要更改标题的监听器
 *         adapter.needChangeTitleListener { count ->
 * // 处理需要更改标题的事件
 * // count 是当前已有图片的数量
 * // 你可以根据业务逻辑来处理更改标题的操作
 *         }
 * //设置移除图片项的点击监听器
 *         adapter.removeItemClick { image, position ->
 * // 处理点击移除图片项的事件
 * // image 是被移除的图片信息，position 是图片在列表中的位置
 * // 你可以根据业务逻辑来处理移除图片项的操作
 *         }
 * //设置图片数据
 *       adapter.setData(images)
 *     </p>
 * <p>
 *     //adapter.addImage(image)
 *     //adapter.getImageData()
 * </p>
 *
 */
class ImageAdapter(val context: Context) :
    RecyclerView.Adapter<BaseViewHolder<ItemImageUploadBinding>>() {

    /**
     * Holds both real images and placeholder rows; a row counts as filled only when its filePath
     * is non-empty.
     */
    private var images = mutableListOf<DriverVehicleLicenseImg>()

    /**
     * 图片单项点击事件回调
     */
    private var itemClick: ((DriverVehicleLicenseImg, position: Int) -> Unit)? = null

    /**
     * 通知标题需要更改的回调，参数为当前已有图片的数量
     */
    private var needChangeTitle: ((position: Int) -> Unit)? = null

    /**
     * 除去单项的点击事件
     */
    private var removeItemClick: ((DriverVehicleLicenseImg, position: Int) -> Unit)? = null


    override fun getItemCount(): Int {
        return images.size
    }

    /**
     * 创建空对象item
     * @param defaultPath Int
     * @return DriverVehicleLicenseImg
     */
    private fun buildImg(defaultPath: Int): DriverVehicleLicenseImg {
        return DriverVehicleLicenseImg().apply {
            this.defaultPath = defaultPath
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemImageUploadBinding> {
        val binding = ItemImageUploadBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return BaseViewHolder(binding)
    }

    fun itemClickListener(itemClick: (DriverVehicleLicenseImg, position: Int) -> Unit) {
        this.itemClick = itemClick
    }

    fun needChangeTitleListener(
        needChangeTitle: (position: Int) -> Unit
    ) {
        this.needChangeTitle = needChangeTitle
    }

    fun removeItemClick(removeItemClick: (DriverVehicleLicenseImg, position: Int) -> Unit) {
        this.removeItemClick = removeItemClick
    }

    fun setData(dataList: List<DriverVehicleLicenseImg>?) {
        // Null or empty input keeps any current rows and only seeds a single placeholder when the
        // list is empty, so this path cannot clear the list.
        if (dataList.isNullOrEmpty()) {
            if (images.size == 0) {
                images.add(buildImg(R.mipmap.icon_add_img))
            }
        } else {
            images.clear()
            // With three or more entries all are kept and no placeholder is appended; two entries
            // give three rows, the last being the add placeholder.
            if (dataList.size >= 3) {
                images.addAll(dataList)
            } else {
                images.addAll(dataList)
                images.add(buildImg(R.mipmap.icon_add_img))
            }
        }
        val imgCount = images.filter { !TextUtils.isEmpty(it.filePath) }.size
        needChangeTitle?.invoke(imgCount)
        notifyDataSetChanged()
    }

    fun addImage(image: DriverVehicleLicenseImg) {
        // The first row with an empty filePath is the placeholder, so the new image takes its
        // slot; e.g. [A, add] plus B becomes [A, B] and then [A, B, add].
        val index = images.indexOfFirst { TextUtils.isEmpty(it.filePath) }
        if (index != -1) {
            images[index] = image
        } else {
            images.add(image)
        }
        // A third image leaves the size at three, so no new placeholder is added.
        if (images.size < 3) {
            images.add(DriverVehicleLicenseImg().apply {
                defaultPath = R.mipmap.icon_add_img
            })
        }
        val imgCount = images.filter { !TextUtils.isEmpty(it.filePath) }.size
        needChangeTitle?.invoke(imgCount)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemImageUploadBinding>,
        position: Int
    ) {
        val vh = holder.viewHolder
        val imageItem = images[position]
        // The position is captured at bind time; because notifyDataSetChanged follows every
        // change, all rows are rebound and the captured value stays current.
        vh.root.setOnClickListener { view ->
            dispatchItemClick(imageItem, position, view)
        }
        if (TextUtils.isEmpty(imageItem.filePath)) {
            // Rows without a filePath need a non-null defaultPath, which buildImg and addImage's
            // placeholder both set.
            vh.uploadIv.setImageResource(imageItem.defaultPath!!)
        } else {
            ImageLoadManager.loadImage(context, imageItem.filePath, vh.uploadIv)
        }
        // The block's Boolean result goes to isVisibility, and the remove listener is attached
        // only on filled rows, so the placeholder gets no remove action.
        vh.refreshIv.isVisibility {
            val isShow = !TextUtils.isEmpty(imageItem.filePath)
            if (isShow) {
                vh.refreshIv.setOnClickListener { view ->
                    onRemoveClick(position, imageItem, view)
                }
            }
            isShow
        }
        vh.refreshTv.isVisibility {
            // This text applies only to filled rows whose status is not 1.
            imageItem.status != 1 && !TextUtils.isEmpty(imageItem.filePath)
        }
    }

    /**
     * 图片单项点击事件
     * @param imageCar DriverVehicleLicenseImg
     * @param position Int
     * @param view View
     */
    private fun dispatchItemClick(
        imageCar: DriverVehicleLicenseImg,
        position: Int,
        view: View
    ) {
        itemClick?.invoke(imageCar, position)
    }

    fun getImageData(): MutableList<DriverVehicleLicenseImg> {
        // Returns the live list itself, placeholder rows included, so callers see later changes
        // and their own edits are not followed by notifyDataSetChanged.
        return images
    }

    /**
     * 图片项移除的点击的事件
     * @param position Int
     * @param imageCar DriverVehicleLicenseImg
     * @param view View
     */
    private fun onRemoveClick(
        position: Int,
        imageCar: DriverVehicleLicenseImg,
        view: View
    ) {
        // A single row is replaced by a placeholder rather than removed, so the list never becomes
        // empty.
        if (images.size == 1) {
            images[0] = buildImg(R.mipmap.icon_add_img)
        } else {
            val hasImgs = images.filter { !TextUtils.isEmpty(it.filePath) }
            // Three filled rows means no placeholder exists; e.g. removing B from [A, B, C] yields
            // [A, C, add]. In any other case only the tapped row is removed.
            if (hasImgs.size == 3) {
                //列表已满没有+，删除被点击的图片后在末尾补上+
                images.removeAt(position)
                images.add(buildImg(R.mipmap.icon_add_img))
            } else {
                images.removeAt(position)
            }
        }
        val imgCount = images.filter { !TextUtils.isEmpty(it.filePath) }.size
        needChangeTitle?.invoke(imgCount)
        notifyDataSetChanged()
        // The callback runs after the list has changed, receiving the removed item and the
        // position it had.
        removeItemClick?.invoke(imageCar, position)
    }


}
