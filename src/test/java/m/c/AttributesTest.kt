package m.c

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test

class AttributesTest {
    private val host = a.c<String>("host")
    private val port = a.c<Int>("port")

    @Test
    fun builderEntriesWinAndBaseEntriesFillTheRest() {
        val base = a.a().b(host, "a.example").b(port, 1).a()
        val merged = base.b().b(port, 2).a()
        assertEquals("a.example", merged.a_4[host])
        assertEquals(2, merged.a_4[port])
        assertEquals(1, base.a_4[port])
    }

    @Test
    fun equalityIsByContentButKeysByIdentity() {
        assertEquals(a.a().b(host, "x").a(), a.a().b(host, "x").a())
        assertNotEquals(a.a().b(host, "x").a(), a.a().b(a.c<String>("host"), "x").a())
        val builder = a.a().b(host, "x")
        assertSame(builder.a(), builder.a())
    }
}
