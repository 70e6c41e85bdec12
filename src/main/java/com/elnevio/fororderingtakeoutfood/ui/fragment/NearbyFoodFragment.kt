/*
 * Wires the list in a fixed order: the adapter is bound and the view model's list observed before
 * location starts, so results reach the list whenever they arrive. Location begins at once if
 * either location permission is already held, and otherwise after the permission request. A good
 * fix feeds the view model's search, and every failure, from the permission, the client or the
 * fix, goes to onLocationFailed as text.
 */
package com.elnevio.fororderingtakeoutfood.ui.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ViewPairWithDataCallback
import com.elnevio.fororderingtakeoutfood.BR
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.app.MyApplication
import com.elnevio.fororderingtakeoutfood.constant.IntentConstants
import com.elnevio.fororderingtakeoutfood.databinding.FragmentNearbyFoodBinding
import com.elnevio.fororderingtakeoutfood.model.NearbyFood
import com.elnevio.fororderingtakeoutfood.ui.activity.NearbyFoodDetailActivity
import com.elnevio.fororderingtakeoutfood.ui.base.MYBaseFragment
import com.elnevio.fororderingtakeoutfood.viewmodel.NearbyFoodViewModel
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.util.ActivityRouter
import location.client.LocationClient
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The nearby food tab: locates the device, lists the food places around it nearest first, and
 * opens a place's detail page on a click.
 */
class NearbyFoodFragment : MYBaseFragment<FragmentNearbyFoodBinding, NearbyFoodViewModel>() {

    override val viewModel: NearbyFoodViewModel by viewModel()

    /**
     * Built when the fragment is constructed, so it outlives each view; a click on a row hands
     * that row's place to openDetail.
     */
    private val adapter = object : CommonAdapter<NearbyFood>(
        BR.item, 0, 0, ListHelper.getSimpleItemCallback(),
        ViewPairWithDataCallback { _, _, food -> openDetail(food) }, null,
    ) {
        override fun getLayoutId(): Int = R.layout.item_nearby_food
    }

    /**
     * Kept only so onDestroyView can stop a client that is still running; it is null before the
     * first start and after the view is destroyed.
     */
    private var locationClient: LocationClient? = null

    /**
     * Registered as a field because result launchers must be registered before the fragment
     * starts. One granted permission, coarse or fine, is enough to go on.
     */
    private val locationPermission = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        if (it.containsValue(true)) startLocation() else viewModel.onLocationFailed("未获得定位权限")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.onClickListener = this
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = adapter
        viewModel.nearbyFoodList.observe(viewLifecycleOwner, adapter::submitList)
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (permissions.any { ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED }) {
            startLocation()
        } else {
            locationPermission.launch(permissions)
        }
    }

    /** Asks the location client for a fix; the places around the first one are then searched. */
    private fun startLocation() {
        // Creating the client can throw; the exception's message becomes the failure text, or
        // empty text if it has none.
        val client = try {
            LocationClient(MyApplication.instance)
        } catch (e: Exception) { // the privacy or API key check failed
            viewModel.onLocationFailed(e.message.orEmpty())
            return
        }
        locationClient = client
        client.startLocation { fix ->
            if (fix.errorCode != 0) {
                viewModel.onLocationFailed(fix.errorInfo)
            } else {
                // Stopped on the first good fix, so the search runs from that fix's coordinates.
                client.stopLocation()
                viewModel.search(fix.longitude, fix.latitude)
            }
        }
    }

    /**
     * Stops location before the view goes, so no further fix is asked for once the view is gone.
     * Clearing the field lets the next view start a fresh client.
     */
    override fun onDestroyView() {
        locationClient?.stopLocation()
        locationClient = null
        super.onDestroyView()
    }

    /**
     * The place travels as a Serializable under IntentConstants.nearbyFood, the key the detail
     * activity has to read.
     */
    fun openDetail(food: NearbyFood) {
        ActivityRouter.from(this).apply {
            bundle = Bundle().apply { putSerializable(IntentConstants.nearbyFood, food) }
        }.start(NearbyFoodDetailActivity::class.java)
    }
}
