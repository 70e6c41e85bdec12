/*
 * Makes the app's assets/luckyDay.json (the lucky days page's data) from the app server stand-in's
 * almanac: for each thing to do, per month of the year, the days whose 宜 lists it. Run after a
 * build: mvn -q exec:java -Dexec.mainClass=server.LuckyDays -Dexec.args="2024 src/main/assets/luckyDay.json"
 */
package server

import com.squareup.moshi.Moshi
import java.io.File
import java.time.YearMonth

object LuckyDays {

    fun year(year: Int): Map<String, List<List<String>>> {
        val days = (1..12).map { month ->
            (1..YearMonth.of(year, month).lengthOfMonth()).map { day ->
                @Suppress("UNCHECKED_CAST")
                val yi = (Almanac.day(Request("", mapOf("date" to "$year-$month-$day"), ""))["yiji"] as Map<String, List<Map<String, String>>>)
                day to yi.getValue("yi").map { it.getValue("p") }
            }
        }
        return Almanac.CODES.keys.associateWith { code ->
            days.map { month -> month.filter { (_, codes) -> code in codes }.map { (day, _) -> day.toString() } }
        }
    }

    @JvmStatic
    fun main(args: Array<String>) {
        File(args[1]).writeText(Moshi.Builder().build().adapter(Map::class.java).toJson(year(args[0].toInt())))
    }
}
