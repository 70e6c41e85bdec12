/*
 * Checks how LoggerFactory picks its backend from the system property
 * com.j256.simplelogger.backend, and how FormattedLogger fills {} markers before passing a message
 * to its backend. The chosen backend type is kept in a static field. tearDown therefore clears it
 * along with the property, or the choice would carry into the next test.
 */
package logging

import com.j256.ormlite.logger.Level
import com.j256.ormlite.logger.LogBackend
import com.j256.ormlite.logger.LogBackendType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class LoggerFactoryTest {

    @After
    fun tearDown() {
        LoggerFactory.backendType = null
        System.clearProperty("com.j256.simplelogger.backend")
    }

    @Test
    fun systemPropertyPicksTheBackendAndAnUnknownOneFallsBackToDetection() {
        System.setProperty("com.j256.simplelogger.backend", "NULL")
        LoggerFactory.getLogger(LoggerFactoryTest::class.java)
        assertEquals(LogBackendType.NULL, LoggerFactory.backendType)

        // Without this reset, the next getLogger would reuse NULL and never read the new property
        // value.
        LoggerFactory.backendType = null
        System.setProperty("com.j256.simplelogger.backend", "NO_SUCH_TYPE")
        LoggerFactory.getLogger(LoggerFactoryTest::class.java)
        // An unknown name falls back to the first available type in enum order.
        assertEquals(LogBackendType.values().first { it.isAvailable }, LoggerFactory.backendType)
    }

    @Test
    fun formattedLoggerFillsTheMarkersBeforeHandingOn() {
        val lines = mutableListOf<String>()
        val backend = object : LogBackend {
            override fun isLevelEnabled(level: Level) = level != Level.TRACE
            override fun log(level: Level, msg: String) { lines += msg }
            override fun log(level: Level, msg: String, t: Throwable?) { lines += msg }
        }
        val logger = FormattedLogger(backend)
        // Worked example: 7 fills the first marker and the int array renders as "[1, 2]". The
        // third marker has no argument and becomes empty, which leaves "id 7 in [1, 2] " with its
        // trailing space.
        logger.log(Level.INFO, "id {} in {} {}", 7, intArrayOf(1, 2))
        // With both arguments null, a message without markers is passed on unchanged.
        logger.log(Level.INFO, "plain", null, null)
        // The backend reports TRACE as disabled, so nothing is added to lines.
        logger.log(Level.TRACE, "skipped {}", 1, null)
        assertEquals(listOf("id 7 in [1, 2] ", "plain"), lines)
    }
}
