package com.elnevio.fororderingtakeoutfood.ui.calendar

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.bean.DateLunarEntity
import com.elnevio.fororderingtakeoutfood.databinding.DialogSelectTimeLunarBinding
import com.elnevio.fororderingtakeoutfood.databinding.DialogSelectTimeSolorBinding
import com.rainy.dialog.DialogSetup
import java.util.GregorianCalendar
import kotlin.jvm.internal.Ref
import lunar.SolarTime

/**
 * The calendar's date picker: the lunar wheels (dialog_select_time_lunar) or, after its switch,
 * the solar date spinners (dialog_select_time_solor). It starts on entity's date; solar holds the
 * picked date, which confirm hands to callback. The spinners offer only the days that the calendar
 * and the lunar wheels both show.
 */
class LunarDatePickerDialog(
    private val entity: DateLunarEntity?,
    private val fragment: CalenderFragment,
    private val callback: CalenderCallback,
    private val provider: CalenderLunarProvider,
    private val solar: Ref.ObjectRef<SolarTime>,
) : DialogSetup {

    override fun setup(dialog: Dialog) {
        entity?.let { solar.element = SolarTime(it.solarYear, it.solarMonth, it.solarDay, 0) }
        showLunar(dialog, entity)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        fragment.viewModel.loading.value = false
    }

    private fun showLunar(dialog: Dialog, entity: DateLunarEntity?) {
        val binding = show<DialogSelectTimeLunarBinding>(dialog, R.layout.dialog_select_time_lunar)
        binding.wheelLayout.setOnDateSelectedListener {
            solar.element = SolarTime(it.year, it.month, it.day, 0)
        }
        entity?.let { binding.wheelLayout.setDefaultSelect(it.lunarYear, it.lunarMonth, it.lunarDay) }
        binding.tvSwitch.setOnClickListener { showSolar(dialog) }
    }

    private fun showSolar(dialog: Dialog) {
        val binding = show<DialogSelectTimeSolorBinding>(dialog, R.layout.dialog_select_time_solor)
        val date = solar.element
        binding.datePicker.init(date.year, date.month - 1, date.day) { _, year, month, day ->
            solar.element = SolarTime(year, month + 1, day, 0)
        }
        // only the days that both the calendar (1901-2099) and the lunar wheels (from lunar 1901) show
        binding.datePicker.minDate = GregorianCalendar(1901, 1, 19).timeInMillis
        binding.datePicker.maxDate = GregorianCalendar(2099, 11, 31).timeInMillis
        binding.tvSwitch.setOnClickListener { showLunar(dialog, provider(solar.element)) }
    }

    /** Puts the layout into the dialog, with cancel and confirm. */
    private fun <T : ViewDataBinding> show(dialog: Dialog, layoutId: Int): T {
        val binding = DataBindingUtil.inflate<T>(LayoutInflater.from(dialog.context), layoutId, null, false)
        binding.setVariable(com.elnevio.fororderingtakeoutfood.BR.onClickCancel, View.OnClickListener { dialog.dismiss() })
        binding.setVariable(com.elnevio.fororderingtakeoutfood.BR.onClickConfirm, View.OnClickListener {
            dialog.dismiss()
            callback(solar.element)
        })
        binding.executePendingBindings()
        dialog.setContentView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return binding
    }
}

/** Moves the calendar to the picked date (which selects it) and keeps its lunar date for the picker. */
class CalenderCallback(private val fragment: CalenderFragment) : (SolarTime) -> Unit {
    override fun invoke(solar: SolarTime) {
        fragment.updateLunarEntity(solar)
        fragment.binding.calendarView.scrollToCalendar(solar.year, solar.month, solar.day)
    }
}

/** The lunar date of a solar date, for the lunar wheels. */
class CalenderLunarProvider(private val fragment: CalenderFragment) : (SolarTime) -> DateLunarEntity? {
    override fun invoke(solar: SolarTime): DateLunarEntity? {
        fragment.updateLunarEntity(solar)
        return fragment.lunarEntity
    }
}
