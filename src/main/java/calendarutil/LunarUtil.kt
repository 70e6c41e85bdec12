package calendarutil

/** cn.6tail:lunar's name tables (index 0 is ""). */
typealias LunarUtil = com.nlf.calendar.util.LunarUtil

object AnimalUtil {
    init {
        com.nlf.calendar.I18n.init() // the library fills its name tables in on first use
    }

    /** 鼠 at 1 to 猪 at 12. */
    val ANIMAL: Array<String> = LunarUtil.SHENGXIAO
}
