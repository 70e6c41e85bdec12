/*
 * A calendar screen that shows day details for today and for each date the user picks, and marks
 * holidays it fetches over HTTP. On creation it binds itself and the view model to the layout,
 * queries today's details into dayInfo, registers as the calendar's select listener, then loads
 * holidays in a coroutine. loadHolidays sends the request as GET, form POST or JSON POST, parses
 * the body into HolidayDataBean, marks each day off on the calendar and stores every entry through
 * the shared viewModel.holidayEntity. onCalendarSelect writes the picked date into the view model,
 * queries its details again and turns the festival and solar-term fields on or off.
 */
package com.elnevio.fororderingtakeoutfood.ui.calendar

import android.graphics.Color
import android.os.Bundle
import api.SimpleHttpApi
import calendarutil.AnimalUtil
import calendarutil.LunarUtil
import com.welsalia.common.util.SimpleHttpUtil
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.elnevio.fororderingtakeoutfood.bean.DateLunarEntity
import com.elnevio.fororderingtakeoutfood.bean.HolidayDataBean
import com.elnevio.fororderingtakeoutfood.databinding.FragmentCalenderBinding
import com.elnevio.fororderingtakeoutfood.db.HolidayDataBase
import com.elnevio.fororderingtakeoutfood.ui.base.MYBaseFragment
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dao.HolidayDao
import ext.toast
import lunar.Lunar
import lunar.Solar
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent
import retrofit2.HttpException
import retrofit2.Response
import insets.StatusBarUtil

class CalenderFragment :
    MYBaseFragment<FragmentCalenderBinding, CalenderViewModel>(),
    CalendarView.OnCalendarSelectListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override val viewModel: CalenderViewModel by viewModel()
    /**
     * Stays null until updateLunarEntity is called.
     */
    var lunarEntity: DateLunarEntity? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarUtil.translucent(activity)
        StatusBarUtil.setLightMode(activity)
        viewModel.setViewModelAction(this)
        binding.viewModel = viewModel
        binding.page = this
        binding.lifecycleOwner = this
        topBar?.setTitle("")

        // A successful query replaces dayInfo, which the layout reads; any error only shows a
        // toast asking the user to check the network.
        val todayCoroutine = viewModel.execute {
            viewModel.queryByDay(viewModel.todayDate)
        }
        todayCoroutine.onSuccess { bean ->
            viewModel.dayInfo.value = bean
        }
        todayCoroutine.onError {
            // 失败处理
            toast("请检查网络")
        }

        binding.calendarView.setOnCalendarSelectListener(this)

        viewModel.launch {
            loadHolidays()
        }
    }

    /**
     * Get Holidays
     */
    private suspend fun loadHolidays() {
        val request = SimpleHttpUtil.newRequest("http://timor.tech/api/holiday/year")
        request.addHeader("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/15.6 Safari/605.1.15")
        val moshi: Moshi = KoinJavaComponent.get(Moshi::class.java)

        // Network and parsing failures all end in onFailure, where only the message is read, so no
        // marks are added.
        runCatching {
            val response: Response<ResponseBody> =
                if (request.method == SimpleHttpUtil.SimpleRequestMethod.Get) {
                    val api: SimpleHttpApi = KoinJavaComponent.get(SimpleHttpApi::class.java)
                    api.get(request.url, request.params.mapValues { it.value.toString() }, request.headers)
                } else if (!request.jsonBody) {
                    val api: SimpleHttpApi = KoinJavaComponent.get(SimpleHttpApi::class.java)
                    api.postForm(request.url, request.params.mapValues { it.value.toString() }, request.headers)
                } else {
                    val api: SimpleHttpApi = KoinJavaComponent.get(SimpleHttpApi::class.java)
                    // 以 JSON 形式提交参数
                    val json = moshi.adapter<Map<String, Any>>(
                        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                    ).toJson(request.params)
                    api.postBody(request.url, json.toRequestBody("application/json".toMediaTypeOrNull()), request.headers)
                }
            val code = response.code()
            val message = response.message()
            // A non-2xx status becomes an HttpException inside runCatching.
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
            // use closes the body after reading, and a null body throws with the HTTP code and
            // message.
            val text = response.body().use { body ->
                body?.string() ?: throw Throwable("httpCode: $code, httpMessage: $message, response body is null")
            }
            // A null parse result makes !! throw inside runCatching.
            moshi.adapter(HolidayDataBean::class.java).fromJson(text)!!
        }.onSuccess { bean ->
            bean.holiday.forEach { element ->
                val holidayYear = element.value?.date?.substring(0, 4)   // 20xx 年
                // Dates are read in yyyy-MM-dd form: for 2024-10-01, substring(0,4) gives 2024,
                // (5,7) gives 10 and (8,10) gives 01, which toInt makes 1. These steps run in
                // onSuccess, outside runCatching, so a short or null date throws out of
                // loadHolidays.
                val holidayMonth = element.value?.date?.substring(5, 7)  // xx 月
                val holidayDay = element.value?.date?.substring(8, 10)   // xx 日

                // Only entries whose holiday flag is true get a calendar mark, but every entry is
                // still stored below.
                if (bean.holiday[element.key]?.holiday == true) {
                    // 添加日期
                    binding.calendarView.addSchemeDate(
                        Calendar().apply {
                            year = holidayYear!!.toInt()
                            month = holidayMonth!!.toInt()
                            day = holidayDay!!.toInt()
                            schemeColor = Color.parseColor("#FF3333")
                            scheme = "休"
                        }
                    )
                }

                // 将假期信息记录到数据库
                viewModel.holidayEntity.year = Integer.parseInt(holidayYear!!)
                // The same holidayEntity object is overwritten for each entry and then passed to
                // insert.
                viewModel.holidayEntity.month = Integer.parseInt(holidayMonth!!)
                viewModel.holidayEntity.day = Integer.parseInt(holidayDay!!)
                // Null when the entry has no holiday value.
                viewModel.holidayEntity.isHoliday = bean.holiday[element.key]?.holiday

                // A database error is caught per entry, so the loop goes on with the next date.
                try {
                    val holidayDao: HolidayDao =
                        HolidayDataBase.getInstance().holidayDao()
                    holidayDao.insert(viewModel.holidayEntity!!)
                } catch (ex: Exception) {
                    ex.message
                }
            }
        }.onFailure { ex ->
            ex.message
        }
    }

    /*
    * 日历选中日期时
    */
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        // A null calendar sets these fields to null.
        viewModel.month.set(calendar?.month)
        viewModel.year.set(calendar?.year)
        viewModel.day.set(calendar?.day)

        // Parts are not zero-padded, so March 5, 2024 becomes 2024-3-5; a null calendar gives
        // null-null-null.
        viewModel.selectedDate.set("${calendar?.year}-${calendar?.month}-${calendar?.day}")

        // Queries the picked date the same way today's date is queried on creation.
        val dayCoroutine = viewModel.execute {
            viewModel.queryByDay(viewModel.selectedDate.get().toString())
        }
        dayCoroutine.onSuccess { bean ->
            viewModel.dayInfo.value = bean
        }
        dayCoroutine.onError {
            // 失败处理
            toast("请检查网络")
        }

        // The check is true when the calendar or festival is null or the text is empty; a
        // Gregorian festival wins over a traditional one.
        if (calendar?.gregorianFestival?.isNullOrEmpty() != false) {
            if (calendar?.traditionFestival?.isNullOrEmpty() != false) {
                viewModel.showFestival.set(false)
            } else {
                viewModel.showFestival.set(true)
                viewModel.festival.set(calendar?.traditionFestival)
            }
        } else {
            viewModel.showFestival.set(true)
            viewModel.festival.set(calendar?.gregorianFestival)
        }

        // The same null-or-empty check decides whether the solar term is shown.
        if (calendar?.solarTerm?.isNullOrEmpty() != false) {
            viewModel.showSolarTerm.set(false)
        } else {
            viewModel.showSolarTerm.set(true)
            viewModel.solarTerm.set(calendar?.solarTerm)
        }
    }

    /**
     * Dates outside the calendar's range are ignored.
     */
    override fun onCalendarOutOfRange(calendar: Calendar?) {}

    /**
     * A new Lunar is built from the same Solar for each field. The year's gan and zhi indices are
     * raised by one before indexing LunarUtil.GAN and LunarUtil.ZHI, while the lunar day and
     * animalIndex index DAY and ANIMAL directly.
     */
    fun updateLunarEntity(solar: Solar) {
        lunarEntity = DateLunarEntity(
            lunarYear = Lunar(solar).year,
            lunarMonth = Lunar(solar).month,
            lunarDay = Lunar(solar).day,
            solarYear = solar.year,
            solarMonth = solar.month,
            solarDay = solar.day,
            lunarYearInChinese = Lunar(solar).getYearInChinese(),
            lunarDayInChinese = LunarUtil.DAY[Lunar(solar).day],
            lunarMonthInChinese = Lunar(solar).getMonthInChinese(),
            ganZhiYear = Lunar(solar).let { lunar ->
                LunarUtil.GAN[lunar.yearGanIndex + 1] + LunarUtil.ZHI[lunar.yearZhiIndex + 1]
            },
            animal = AnimalUtil.ANIMAL[Lunar(solar).animalIndex]
        )
    }
}
