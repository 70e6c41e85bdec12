/*
 * Inflates its own FragmentMineBinding rather than leaving the view to AhzyMineFragment, and hands
 * the parent its Koin view model through getViewModel. Once the view exists, it binds the view
 * model and the click target and fills in the version label.
 */
package com.elnevio.fororderingtakeoutfood.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elnevio.fororderingtakeoutfood.databinding.FragmentMineBinding
import com.elnevio.fororderingtakeoutfood.viewmodel.MineViewModel
import com.welsalia.common.module.mine.AhzyMineFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The mine tab: the user, login, and the entries that FragmentMineBindingImpl wires. */
class MineFragment : AhzyMineFragment() {

    private val mineViewModel: MineViewModel by viewModel()

    /**
     * Set in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: FragmentMineBinding
        private set

    override fun getViewModel(): MineViewModel = mineViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        // The fragment itself is the click target, so the layout's entries call back into this
        // fragment or its parent.
        binding.onClickListener = this
        binding.viewModel = mineViewModel
        val context = requireContext()
        // Read from the package manager each time the view is created, with a v prefix.
        binding.tvVersion.text = "v" + context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }
}
