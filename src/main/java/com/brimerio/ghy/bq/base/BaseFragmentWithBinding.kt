/*
 * Fragment base that inflates its ViewBinding by reflection and then runs a fixed setup order.
 * onCreateView calls inflateBinding, which reads the subclass's type argument VB and calls that
 * binding class's static inflate(LayoutInflater). onViewCreated then runs the hooks intent, view,
 * data and action, in that order.
 */
package com.brimerio.ghy.bq.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * 项目最底层 BaseFragment 基类 泛型 VB 传入放置的 ViewBinding
 */
open class BaseFragmentWithBinding<VB : ViewBinding> : BaseFragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: VB


    //膨胀布局
    fun inflateBinding() {
        //获取父类声明的泛型类型，第0位为 VB 的类型，最后获取到 VB 对应的 class 对象
        val cls =
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        //获取相关的方法对象
        val method = cls.getMethod("inflate", LayoutInflater::class.java)
        //通过反射执行相关方法，第一个参数是对象，是 static 所以为 null，第二个参数这里也是写死 LayoutInflater ，因为基类的 fragment 的 onCreateView 是第一方法
        mBinding =
            method.invoke(null, layoutInflater) as VB
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This only works when the direct superclass is declared with a concrete binding, such as
        // BaseFragmentWithBinding<FragmentHomeBinding>; a subclass of such a fragment throws
        // ClassCastException.
        inflateBinding()
        return mBinding.root
    }


    open fun operationIntent() {

    }

    open fun operationView() {

    }

    open  fun operationData() {

    }

    open   fun operationAction() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        operationIntent()

        operationView()

        operationData()

        operationAction()

    }

}
