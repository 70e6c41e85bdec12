package lunartable

import com.nlf.calendar.I18n
import com.nlf.calendar.util.LunarUtil
import com.nlf.calendar.util.SolarUtil

/** cn.6tail:lunar's name tables; index 0 is "" where the lunar numbering starts at 1. */
object LunarTables {
    init {
        I18n.init() // the library fills its name tables in on first use
    }

    val STEMS: Array<String> = LunarUtil.GAN
    val BRANCHES: Array<String> = LunarUtil.ZHI
    val MONTHS: Array<String> = LunarUtil.MONTH
    val DAYS: Array<String> = LunarUtil.DAY
}

/** The weekday names from Sunday (日) on. */
object WeekTables {
    init {
        I18n.init()
    }

    val WEEKS: Array<String> = SolarUtil.WEEK
}
