/*
 * Copies the place from the intent into the view model once, asks the view model to load its
 * photo, and then draws from the view model's LiveData. One observer sets the rating bar and the
 * business text by hand; a second one sets the photo bitmap.
 */
package com.elnevio.fororderingtakeoutfood.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.constant.IntentConstants
import com.elnevio.fororderingtakeoutfood.databinding.ActivityNearbyFoodDetailBinding
import com.elnevio.fororderingtakeoutfood.model.NearbyFood
import com.elnevio.fororderingtakeoutfood.viewmodel.NearbyFoodDetailViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One nearby food place (extra [IntentConstants.nearbyFood]): its photo, name, distance, address,
 * rating and business data; the binding's buttons open route planning and dial its phone.
 */
class NearbyFoodDetailActivity : AppCompatActivity() {

    val viewModel: NearbyFoodDetailViewModel by viewModel()

    private lateinit var binding: ActivityNearbyFoodDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nearby_food_detail)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.onClickListener = this

        viewModel.nearbyFood.observe(this) { food ->
            val business = food.business
            // A rating such as "4.5" gives 4.5 stars; a missing or unparsable rating gives 0.
            binding.ratingBar.rating = business?.rating?.toFloatOrNull() ?: 0f
            // Only present parts become lines. With only today's hours 10:00-22:00 and a type, the
            // text is 今日营业：10:00-22:00 with the type on the next line; keytag wins over rectag.
            binding.tvBusiness.text = listOfNotNull(
                business?.opentimeToday?.let { "今日营业：$it" },
                business?.opentimeWeek?.let { "营业时间：$it" },
                business?.tel?.let { "电话：$it" },
                (business?.keytag ?: business?.rectag)?.let { "特色：$it" },
                food.type,
            ).joinToString("\n")
        }
        viewModel.photo.observe(this, binding.ivPhoto::setImageBitmap)
        // The view model outlives a rotation, so a recreated page keeps its place and does not
        // load the photo again.
        if (viewModel.nearbyFood.value == null) {
            viewModel.nearbyFood.value = intent.getSerializableExtra(IntentConstants.nearbyFood) as NearbyFood?
            viewModel.loadPhoto()
        }
    }
}
