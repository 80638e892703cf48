/*
 * Tests Attributes: entries set on a toBuilder copy override the base's entries without changing
 * the base, equality compares entries but matches keys by instance rather than by name, and
 * calling build twice on one builder gives the same instance.
 */
package m.c

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test

class AttributesTest {
    private val host = Attributes.Key<String>("host")
    private val port = Attributes.Key<Int>("port")

    @Test
    fun builderEntriesWinAndBaseEntriesFillTheRest() {
        val base = Attributes.newBuilder().set(host, "a.example").set(port, 1).build()
        // Here port goes from 1 to 2 in merged, host carries over unchanged, and base still holds
        // 1.
        val merged = base.toBuilder().set(port, 2).build()
        assertEquals("a.example", merged.data[host])
        assertEquals(2, merged.data[port])
        assertEquals(1, base.data[port])
    }

    @Test
    fun equalityIsByContentButKeysByIdentity() {
        assertEquals(Attributes.newBuilder().set(host, "x").build(), Attributes.newBuilder().set(host, "x").build())
        assertNotEquals(Attributes.newBuilder().set(host, "x").build(), Attributes.newBuilder().set(Attributes.Key<String>("host"), "x").build())
        val builder = Attributes.newBuilder().set(host, "x")
        assertSame(builder.build(), builder.build())
    }
}
