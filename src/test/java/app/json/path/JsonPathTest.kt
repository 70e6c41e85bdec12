/*
 * JsonPath compiles an expression once in its constructor, and evaluate runs it against a
 * JSONObject. The tests cover member, index and length paths, operator precedence and result
 * types, functions looked up in FunctionRule.functions when an expression runs, compile errors,
 * and ExpressionEvaluator filling ${...} parts of a text.
 */
package app.json.path

import app.expression.ExpressionEvaluator
import app.json.function.JsonFunction
import com.bytedance.adsdk.d.dq.ExpressionException
import observer.FunctionRule
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class JsonPathTest {
    private val data = JSONObject("""{"ad": {"title": "Tea", "price": 12, "tags": ["hot", "new"], "rate": 4.5},
        "count": 3, "name": "x"}""")

    private fun eval(expression: String): Any? = JsonPath(expression).evaluate<Any?>(data)

    @Test
    fun pathsReadMembersElementsAndLengths() {
        assertEquals("Tea", eval("ad.title"))
        assertEquals("new", eval("ad.tags[1]"))
        // A quoted key works like a dot, and the index can be computed: count - 3 is 0, which
        // gives "hot".
        assertEquals("hot", eval("ad['tags'][count - 3]"))
        // length on a JSON array gives its element count.
        assertEquals(2, eval("ad.tags.length"))
        // A missing member yields null instead of failing, even with more steps after it.
        assertNull(eval("ad.missing.deeper"))
        assertEquals(data, eval("$"))
    }

    @Test
    fun operatorsFollowPrecedenceAndTypes() {
        // Integer values add as Long: 3 + 12 is 15L.
        assertEquals(15L, eval("count + ad.price"))
        assertEquals(9L, eval("(1 + 2) * count"))
        // * binds tighter than +, so this is 1 + 6.
        assertEquals(7L, eval("1 + 2 * count"))
        // Division gives a Double even for whole numbers: 3 / 2 is 1.5.
        assertEquals(1.5, eval("count / 2"))
        // + with a string concatenates from left to right, so the 3 is appended as text.
        assertEquals("Tea!3", eval("ad.title + '!' + count"))
        // 4.5 >= 4 is true and count == 4 is false; negated, it is true, so && gives true.
        assertEquals(true, eval("ad.rate >= 4 && !(count == 4)"))
        assertEquals("cheap", eval("ad.price > 20 ? 'dear' : 'cheap'"))
        assertEquals(-3L, eval("-count"))
    }

    @Test
    fun functionsAreLookedUpWhenRun() {
        // The function is registered after nothing is compiled, and it is found when the
        // expression runs. It receives the current object and the evaluated arguments, so "Tea-3"
        // is joined with "x" from name.
        FunctionRule.functions["join"] = JsonFunction { current, parameters ->
            parameters.joinToString("-") + current.optString("name")
        }
        assertEquals("Tea-3x", eval("join(ad.title, count)"))
    }

    @Test(expected = ExpressionException::class)
    fun unknownCharactersFailToCompile() {
        // The constructor throws on '#'; no evaluate call is needed.
        JsonPath("count # 2")
    }

    @Test
    fun evaluatorFillsEachExpressionAndKeepsOtherText() {
        assertEquals("Tea costs 12 (3 left)", ExpressionEvaluator.evaluate("\${ad.title} costs \${ad.price} (\${count} left)", data))
        assertEquals("plain", ExpressionEvaluator.evaluate("plain", data))
        // An unknown function inside a placeholder yields empty text, while the brackets around it
        // stay.
        assertEquals("[]", ExpressionEvaluator.evaluate("[\${nope(1)}]", data))
        // With null data, the whole result is empty, not just the placeholder.
        assertEquals("", ExpressionEvaluator.evaluate("\${ad.title}", null))
    }
}
