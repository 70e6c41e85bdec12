package lunar

/*
 * The lunar calendar that the app calls under these names is cn.6tail:lunar (com.nlf.calendar):
 * these classes give its classes the names and members the app uses.
 */

typealias Solar = com.nlf.calendar.Solar

/** The lunar date of a solar date. */
class Lunar(solar: Solar) : com.nlf.calendar.Lunar(solar) {

    /** The year's animal (生肖) as an index of calendarutil.AnimalUtil.ANIMAL (1 = 鼠). */
    val animalIndex: Int get() = yearZhiIndex + 1
}

/** A lunar date from lunar year, month (negative: the leap month) and day. */
class LunarDate(year: Int, month: Int, day: Int) : com.nlf.calendar.Lunar(year, month, day) {

    /** The year in Chinese digits, such as 二〇二四. */
    fun lunarYearName(): String = yearInChinese

    /** The month's name without 月, such as 正, 冬 or 闰二. */
    fun lunarMonth(): String = monthInChinese

    /** The weekday, 0 = Sunday, as an index of lunartable.WeekTables.WEEKS. */
    val weekIndex: Int get() = week
}

/** A lunar year with its months (only those of this year, the leap month included). */
class LunarYear(year: Int) {

    private val lunarYear = com.nlf.calendar.LunarYear.fromYear(year)

    val year: Int get() = lunarYear.year

    /** The year's heavenly stem (0 = 甲) and earthly branch (0 = 子). */
    val stemIndex: Int get() = lunarYear.ganIndex
    val branchIndex: Int get() = lunarYear.zhiIndex

    /** The months around this year (the library also lists the neighbouring years' months). */
    val months: List<LunarMonth> get() = lunarYear.months.map(::LunarMonth)

    companion object {
        fun of(year: Int) = LunarYear(year)
    }
}

class LunarMonth(private val month: com.nlf.calendar.LunarMonth) {

    val year: Int get() = month.year

    /** The month number; negative for a leap month (-2 = 闰二月). */
    val lunarMonth: Int get() = month.month

    val dayCount: Int get() = month.dayCount

    override fun toString(): String = month.toString()
}

/** A solar date and hour; without arguments, now. */
class SolarTime(year: Int, month: Int, day: Int, hour: Int) : Solar(year, month, day, hour, 0, 0) {

    constructor(now: Solar = Solar()) : this(now.year, now.month, now.day, now.hour)
}
