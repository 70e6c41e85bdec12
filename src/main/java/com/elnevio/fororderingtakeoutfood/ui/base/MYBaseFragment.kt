package com.elnevio.fororderingtakeoutfood.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.welsalia.base.arch.BaseVMFragment
import java.lang.reflect.ParameterizedType

/**
 * A page of the app: its layout is the one of its binding class VB (inflated through VB's static
 * inflate), its view model VM comes from Koin (the subclass's viewModel delegate).
 */
abstract class MYBaseFragment<VB : ViewDataBinding, VM : MYBaseViewModel> : BaseVMFragment() {

    abstract val viewModel: VM

    lateinit var binding: VB
        private set

    /** The page's title bar, if its layout has one. */
    val topBar: QMUITopBarLayout? get() = view?.let { findTopBar(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var page: Class<*> = javaClass
        while (page.superclass != MYBaseFragment::class.java) page = page.superclass
        val bindingClass = (page.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        val inflate = bindingClass.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType,
        )
        @Suppress("UNCHECKED_CAST")
        binding = inflate.invoke(null, inflater, container, false) as VB
        return binding.root
    }

    private fun findTopBar(view: View): QMUITopBarLayout? = when (view) {
        is QMUITopBarLayout -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findTopBar(view.getChildAt(it)) }
        else -> null
    }
}
