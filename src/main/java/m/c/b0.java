/*
 * An empty interface that declares no methods and can serve only as a type.
 */
package m.c;

public interface b0 {
}
