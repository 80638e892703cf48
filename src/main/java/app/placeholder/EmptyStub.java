package app.placeholder;

/**
 * Has no members, so there is nothing to construct or call.
 */
public final class EmptyStub {
}
