/*
 * Loads a native ad into the ad_red_packet view when the view is made, and shows the red packet
 * interstitial both then and whenever the hidden tab is shown again. receive ties each red packet
 * to one URL of the view model by index. The page opens only from the reward callback; a failed ad
 * shows a toast instead.
 */
package com.elnevio.fororderingtakeoutfood.ui.fragment

import android.os.Bundle
import android.view.View
import com.anythink.nativead.api.ATNativeAdView
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.constant.AdConstants
import com.elnevio.fororderingtakeoutfood.databinding.FragmentRedPacketBinding
import com.elnevio.fororderingtakeoutfood.ui.base.MYBaseFragment
import com.elnevio.fororderingtakeoutfood.util.AdUtil
import com.elnevio.fororderingtakeoutfood.viewmodel.RedPacketViewModel
import com.welsalia.topon.module.nativee.NativeAdHelper2
import ext.toast
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The red packet tab: an interstitial ad each time the tab shows; a red packet is received by
 * watching a rewarded video, then its page opens (WebFragment, jumps to the platform's app allowed).
 */
class RedPacketFragment : MYBaseFragment<FragmentRedPacketBinding, RedPacketViewModel>() {

    override val viewModel: RedPacketViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.onClickListener = this
        binding.viewModel = viewModel
        NativeAdHelper2.loadAd(requireActivity(), AdConstants.AdId.native, view.findViewById<ATNativeAdView>(R.id.ad_red_packet))
        AdUtil.showInterAd(this, AdConstants.interAdRedPacket)
    }

    /**
     * This is called on both hide and show, so the check limits the interstitial to the moment the
     * tab becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) AdUtil.showInterAd(this, AdConstants.interAdRedPacket)
    }

    /**
     * index must be a valid position in viewModel.urls; it is read only after the reward callback
     * fires.
     */
    fun receive(index: Int) {
        AdUtil.showRewardAd(requireActivity(), AdConstants.rewardAdRedPacket,
            { WebFragment.start(this, viewModel.urls[index], true) },
            { toast("广告加载失败，请稍后再试") })
    }
}
